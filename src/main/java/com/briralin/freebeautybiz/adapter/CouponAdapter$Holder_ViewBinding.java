/*
 * Connects the views of one coupon row to the fields of CouponAdapter.Holder, and later releases
 * them. The constructor looks up each view by id in the row view and assigns it to the matching
 * holder field. unbind sets the same fields back to null and may run only once per binding object.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public final class CouponAdapter$Holder_ViewBinding implements Unbinder {
  private CouponAdapter.Holder target;

  @UiThread
  public CouponAdapter$Holder_ViewBinding(CouponAdapter.Holder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an exception if the id is absent or the
    // view has another type. The quoted field name appears in that message, so a layout without
    // any of these ids breaks when the holder is created, not later.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    CouponAdapter.Holder target = this.target;
    // The first unbind nulls target, so a second call on the same binding throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.tvState = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.tvTips = null;
    target.tvDate = null;
    target.bg = null;
  }
}
