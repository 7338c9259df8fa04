/*
 * ButterKnife binding for AddCouponActivity. The constructor looks up each annotated view by id
 * and stores it in the activity's field. It also attaches debouncing click listeners that call the
 * activity's handlers. unbind reverses this by clearing the activity's fields, detaching the
 * listeners and dropping the target. A second call to unbind throws.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class AddCouponActivity_ViewBinding<T extends AddCouponActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here only so that unbind can remove their listeners later.
   */
  private View itemWayView;

  private View itemTypeView;

  private View itemDate1View;

  private View itemDate2View;

  private View btSubmitView;

  @UiThread
  public AddCouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change shows up at bind time and not later as a null field.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.itemTypeMoney = Utils.findRequiredView(source, R.id.item_type_money, "field 'itemTypeMoney'");
    target.etTypeMoney = Utils.findRequiredViewAsType(source, R.id.et_type_money, "field 'etTypeMoney'", EditText.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etDec = Utils.findRequiredViewAsType(source, R.id.et_dec, "field 'etDec'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_way, "method 'setWay'");
    itemWayView = view;
    // DebouncingOnClickListener drops clicks that arrive close together, so a fast double tap does
    // not open a dialog twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWay();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type, "method 'setType'");
    itemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setType();
      }
    });
    // Both date rows call the same setDate and pass the clicked view, which setDate uses to tell
    // start from end by id.
    view = Utils.findRequiredView(source, R.id.item_date1, "method 'setDate'");
    itemDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_date2, "method 'setDate'");
    itemDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'submit'");
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing makes a double unbind visible instead of
    // ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoney = null;
    target.etSum = null;
    target.tvType = null;
    target.tvWay = null;
    target.itemTypeMoney = null;
    target.etTypeMoney = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.etNum = null;
    target.etDec = null;

    // Detaching listeners before dropping the references stops a late click from reaching an
    // activity whose fields are already null.
    itemWayView.setOnClickListener(null);
    itemWayView = null;
    itemTypeView.setOnClickListener(null);
    itemTypeView = null;
    itemDate1View.setOnClickListener(null);
    itemDate1View = null;
    itemDate2View.setOnClickListener(null);
    itemDate2View = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;

    this.target = null;
  }
}
