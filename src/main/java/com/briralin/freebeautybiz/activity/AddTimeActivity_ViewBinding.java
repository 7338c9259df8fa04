/*
 * Connects AddTimeActivity's btn_sure view to its btnSure field and its onSure handler, and undoes
 * both in unbind. The constructor needs the inflated layout as source. unbind works only once,
 * because a second call finds target already cleared and throws.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class AddTimeActivity_ViewBinding<T extends AddTimeActivity> implements Unbinder {
  protected T target;

  private View sureView;

  @UiThread
  public AddTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onSure'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    // The view is kept so that unbind can detach its click listener.
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSure = null;

    sureView.setOnClickListener(null);
    sureView = null;

    // Clearing target makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
