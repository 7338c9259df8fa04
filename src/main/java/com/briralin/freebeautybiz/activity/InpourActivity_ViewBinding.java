/*
 * Binds InpourActivity's amount field and its confirm button in ButterKnife's binding style. The
 * constructor resolves both views and routes debounced clicks to onSure, and unbind clears the
 * field and the listener.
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

public class InpourActivity_ViewBinding<T extends InpourActivity> implements Unbinder {
  protected T target;

  private View btnSureView;

  @UiThread
  public InpourActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing editText1 in the layout fails here at bind time, with the description in the
    // error.
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onSure'");
    btnSureView = view;
    // Debouncing drops repeat clicks until the current one is handled, so a fast double tap opens
    // the payment window once.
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText1 = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
