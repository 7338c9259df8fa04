/*
 * Connects AboutUsActivity to its layout. The constructor finds the name label and the two
 * clickable rows by id, stores the label in the activity's field, and attaches debounced click
 * listeners that call the matching activity methods. It keeps each clicked view so that unbind can
 * detach the listeners and drop every reference.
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

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View nameView;

  private View serviceView;

  private View updateView;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the layout lacks the id.
    // The same view serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onMyClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'updateVersion'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersion(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so this may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;

    nameView.setOnClickListener(null);
    nameView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    updateView.setOnClickListener(null);
    updateView = null;

    this.target = null;
  }
}
