/*
 * Binds AllGoodsFragment's bt_sure view through ButterKnife. The view is stored in the fragment's
 * btnSure field, and clicks call pubGoods(), with DebouncingOnClickListener dropping rapid repeat
 * taps. unbind() clears the field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.briralin.freebeautybiz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class AllGoodsFragment_ViewBinding<T extends AllGoodsFragment> implements Unbinder {
  protected T target;

  private View sureView;

  @UiThread
  public AllGoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout has no bt_sure view.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btnSure' and method 'pubGoods'");
    target.btnSure = Utils.castView(view, R.id.bt_sure, "field 'btnSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pubGoods();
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

    this.target = null;
  }
}
