/*
 * Binds LoginActivity's views to the activity for a given source view. The constructor looks up
 * every id, assigns five view fields and attaches click listeners that call the activity's handler
 * methods on six views. unbind undoes all of this in one call. The views with listeners are also
 * kept here so their listeners can be detached later. The binding must be constructed before
 * unbind is called, and unbind works only once.
 */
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
  /**
   * Set to null by unbind; that null is the check that makes a second unbind throw.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views so that unbind can remove their
   * listeners.
   */
  private View ivDisplayPsdView;

  private View tvRegisterView;

  private View ivDeleteNameView;

  private View ivDeletePwdView;

  private View tvPwdView;

  private View btnSureView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing or the view has the wrong type; the quoted
    // description names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    // Find and cast are done in two steps because this view serves both as a field and as a click
    // source, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_displayPsd, "field 'ivDisplayPsd' and method 'displayPsd'");
    target.ivDisplayPsd = Utils.castView(view, R.id.iv_displayPsd, "field 'ivDisplayPsd'", ImageView.class);
    ivDisplayPsdView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayPsd();
      }
    });
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onRegister and onPwd take the clicked view, so it is passed through; the other handlers
        // take no argument.
        target.onRegister(p0);
      }
    });
    // These ids are bound only for clicks and are never stored as activity fields.
    view = Utils.findRequiredView(source, R.id.iv_deleteName, "method 'deleteName'");
    ivDeleteNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteName();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deletePwd, "method 'deletePwd'");
    ivDeletePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onPwd'");
    tvPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwd(p0);
      }
    });
    // Debouncing matters most here, because each accepted click on this button starts a login
    // request.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'login'");
    btnSureView = view;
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
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to views that have been
    // unbound.
    target.etPhone = null;
    target.etPsd = null;
    target.ivDisplayPsd = null;
    target.radioGroup1 = null;
    target.tvRegister = null;

    // Listeners are detached before the references are dropped, because each listener captures the
    // target activity.
    ivDisplayPsdView.setOnClickListener(null);
    ivDisplayPsdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivDeleteNameView.setOnClickListener(null);
    ivDeleteNameView = null;
    ivDeletePwdView.setOnClickListener(null);
    ivDeletePwdView = null;
    tvPwdView.setOnClickListener(null);
    tvPwdView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
