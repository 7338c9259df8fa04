/*
 * Wires a ShopInfoActivity to its layout through ButterKnife: the constructor looks up each
 * required view in the source view, stores it in the activity's fields, and attaches debounced
 * click listeners that forward to the activity's handler methods. The five clickable views are
 * also kept in private fields so that unbind can detach their listeners later. unbind clears the
 * activity fields, removes those listeners and drops the target. It must follow the constructor,
 * and a second call throws IllegalStateException.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.widget.MarqueeView;

public class ShopInfoActivity_ViewBinding<T extends ShopInfoActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  private View ivShopView;

  private View llPhonesView;

  private View btnAddImgView;

  private View ivTimeView;

  private View llZhuyingView;

  @UiThread
  public ShopInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view cannot be cast to
    // the given class, so a layout without one of these ids fails at bind time rather than on
    // first use.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvManName = Utils.findRequiredViewAsType(source, R.id.tv_manName, "field 'tvManName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    // etMoney is typed as TextView, so an EditText in the layout also satisfies the cast.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerView_time, "field 'recyclerViewTime'", RecyclerView.class);
    target.recyclerViewMainBiz = Utils.findRequiredViewAsType(source, R.id.recyclerView_mainBiz, "field 'recyclerViewMainBiz'", RecyclerView.class);
    target.marqueeView1 = Utils.findRequiredViewAsType(source, R.id.marqueeView1, "field 'marqueeView1'", MarqueeView.class);
    View view;
    // iv_shop is both a field and a click target, so the view is found once untyped, cast for the
    // field, and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'ivShop'");
    target.ivShop = Utils.castView(view, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    ivShopView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap calls ivShop
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivShop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phones, "method 'onPhones'");
    llPhonesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhones(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addImg, "method 'addImg'");
    btnAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addImg(p0);
      }
    });
    // iv_time and ll_zhuying both go to onMyClick; the clicked view p0 is passed so the handler
    // can tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_time, "method 'onMyClick'");
    ivTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuying, "method 'onMyClick'");
    llZhuyingView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShopName = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvManName = null;
    target.tvPhone = null;
    target.tvJianjie = null;
    target.etMoney = null;
    target.recyclerViewTime = null;
    target.recyclerViewMainBiz = null;
    target.marqueeView1 = null;
    target.ivShop = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable through the views.
    ivShopView.setOnClickListener(null);
    ivShopView = null;
    llPhonesView.setOnClickListener(null);
    llPhonesView = null;
    btnAddImgView.setOnClickListener(null);
    btnAddImgView = null;
    ivTimeView.setOnClickListener(null);
    ivTimeView = null;
    llZhuyingView.setOnClickListener(null);
    llZhuyingView = null;

    this.target = null;
  }
}
