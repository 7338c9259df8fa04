/*
 * Connects WalletHeadView's field and click handler to views in its layout. The constructor finds
 * the balance text and both buttons, throwing if any is missing, and sends button taps to
 * onMyClick through debouncing listeners. unbind undoes this by clearing the field, the listeners
 * and the stored views.
 */
package com.briralin.freebeautybiz.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class WalletHeadView_ViewBinding<T extends WalletHeadView> implements Unbinder {
  protected T target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View btnInpourView;

  private View btnOutpourView;

  @UiThread
  public WalletHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_inpour, "method 'onMyClick'");
    btnInpourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_outpour, "method 'onMyClick'");
    btnOutpourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBalance = null;

    btnInpourView.setOnClickListener(null);
    btnInpourView = null;
    btnOutpourView.setOnClickListener(null);
    btnOutpourView = null;

    this.target = null;
  }
}
