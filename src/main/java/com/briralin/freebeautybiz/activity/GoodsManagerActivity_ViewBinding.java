/*
 * Assigns GoodsManagerActivity's action bar button and pager fields from the view tree, and the
 * constructor throws if either id is missing or holds another type. unbind nulls both fields and
 * then the target, so a second call throws.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.base.widget.MyViewPager;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.widget.ActionbarButton;

public class GoodsManagerActivity_ViewBinding<T extends GoodsManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.actionbarButton = Utils.findRequiredViewAsType(source, R.id.actionbarButton, "field 'actionbarButton'", ActionbarButton.class);
    // The layout must declare the swipe-lockable pager class at this id, or the typed lookup
    // fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionbarButton = null;
    target.viewPager = null;

    this.target = null;
  }
}
