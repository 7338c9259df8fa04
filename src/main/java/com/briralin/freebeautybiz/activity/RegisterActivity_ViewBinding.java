/*
 * Wires RegisterActivity's views and click handlers. The constructor looks up each required view
 * in source, assigns the target's fields and attaches debounced click listeners that call getCode,
 * onSure and toAgreement. unbind nulls those fields, detaches the listeners and may run only once.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;
import com.briralin.widget.CountDownTextView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View countDownTextViewView;

  private View btnSureView;

  private View tvAgreeView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the failure message if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.countDownTextView, "field 'countDownTextView' and method 'getCode'");
    target.countDownTextView = Utils.castView(view, R.id.countDownTextView, "field 'countDownTextView'", CountDownTextView.class);
    countDownTextViewView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks posted before the current one
    // has been handled, so one tap starts one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onSure'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", TextView.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.llAgree = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree'");
    target.llTuijian = Utils.findRequiredView(source, R.id.ll_tuijian, "field 'llTuijian'");
    // tv_agree has no field on the target; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'toAgreement'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgreement();
      }
    });
    // The array order fixes the indexes RegisterActivity relies on: 0 phone, 1 code, 2 and 3 the
    // two passwords.
    target.editTexts = Utils.arrayOf(
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_name, "field 'editTexts'", EditText.class), 
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_code, "field 'editTexts'", EditText.class), 
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_psd1, "field 'editTexts'", EditText.class), 
        Utils.<EditText>findRequiredViewAsType(source, R.id.et_psd2, "field 'editTexts'", EditText.class));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countDownTextView = null;
    target.btnSure = null;
    target.editText1 = null;
    target.checkBox1 = null;
    target.llAgree = null;
    target.llTuijian = null;
    target.editTexts = null;

    countDownTextViewView.setOnClickListener(null);
    countDownTextViewView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;

    // Clearing target marks this binder as unbound and releases the activity.
    this.target = null;
  }
}
