/*
 * Binds OutpourActivity's input and text fields and sends clicks on the confirm button to onSure;
 * unbind clears the fields, removes the listener and then the target.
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

public class OutpourActivity_ViewBinding<T extends OutpourActivity> implements Unbinder {
  protected T target;

  private View btnSureView;

  @UiThread
  public OutpourActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as TextView, so any TextView subclass at this id passes the type check.
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onSure'");
    btnSureView = view;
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
    // Copied to a local before clearing; null means unbind already ran, and then it throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText1 = null;
    target.textView1 = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
