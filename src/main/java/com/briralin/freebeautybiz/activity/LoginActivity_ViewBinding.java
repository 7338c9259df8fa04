package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131558609;

  private View view2131558610;

  private View view2131558606;

  private View view2131558608;

  private View view2131558611;

  private View view2131558560;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_displayPsd, "field 'ivDisplayPsd' and method 'displayPsd'");
    target.ivDisplayPsd = Utils.castView(view, R.id.iv_displayPsd, "field 'ivDisplayPsd'", ImageView.class);
    view2131558609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPsd();
      }
    });
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131558610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleteName, "method 'deleteName'");
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deletePwd, "method 'deletePwd'");
    view2131558608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onPwd'");
    view2131558611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'login'");
    view2131558560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etPsd = null;
    target.ivDisplayPsd = null;
    target.radioGroup1 = null;
    target.tvRegister = null;

    view2131558609.setOnClickListener(null);
    view2131558609 = null;
    view2131558610.setOnClickListener(null);
    view2131558610 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;
    view2131558608.setOnClickListener(null);
    view2131558608 = null;
    view2131558611.setOnClickListener(null);
    view2131558611 = null;
    view2131558560.setOnClickListener(null);
    view2131558560 = null;

    this.target = null;
  }
}
