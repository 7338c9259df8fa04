/*
 * Binds the two TextViews with ids tv1 and tv2 into an ActionbarButton and sends clicks on either
 * of them to its click method, following the Butter Knife Unbinder contract. The constructor finds
 * and casts each view, then keeps it in tv1View or tv2View so that unbind can later detach its
 * listener. unbind clears target, so it may run only once; a second call throws.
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

public class ActionbarButton_ViewBinding<T extends ActionbarButton> implements Unbinder {
  protected T target;

  private View tv1View;

  private View tv2View;

  @UiThread
  public ActionbarButton_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'click'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    // Both views call the same target.click, so that method has to tell them apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'click'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv1 = null;
    target.tv2 = null;

    // The listeners are removed before the view references are dropped because each anonymous
    // listener holds the target, which would otherwise stay reachable from the views.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;

    this.target = null;
  }
}
