/*
 * Looks up every Certification2Activity view field by id, casts each to its declared type, and
 * installs debounced click listeners that call onAddress, setImg, selectCity and onSure. Views
 * that get a listener are also kept in private fields, so unbind can remove the listeners after
 * nulling the activity's fields. The three image views share setImg and pass in the clicked view,
 * which is how the activity tells them apart. A second unbind throws because target is already
 * null.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class Certification2Activity_ViewBinding<T extends Certification2Activity> implements Unbinder {
  protected T target;

  private View addressView;

  private View image1View;

  private View image2View;

  private View image3View;

  private View cityView;

  private View sureView;

  @UiThread
  public Certification2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has a different type. The
    // description string names the field in that error.
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // et_address2 is both a field and a click target, so it is found once, cast for the field, and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.et_address2, "field 'etAddress2' and method 'onAddress'");
    target.etAddress2 = Utils.castView(view, R.id.et_address2, "field 'etAddress2'", TextView.class);
    addressView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not open the map twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddress(p0);
      }
    });
    target.etMan = Utils.findRequiredViewAsType(source, R.id.et_man, "field 'etMan'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'setImg'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and setImg reads its id to tell the three images apart.
        target.setImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'setImg'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'setImg'");
    target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImg(p0);
      }
    });
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.rbtn1 = Utils.findRequiredViewAsType(source, R.id.rbtn1, "field 'rbtn1'", RadioButton.class);
    target.rbtn2 = Utils.findRequiredViewAsType(source, R.id.rbtn2, "field 'rbtn2'", RadioButton.class);
    // ll_address and btn_sure have handlers but no field, so they are looked up with
    // findRequiredView and never cast.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'selectCity'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onSure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity holds no views after unbinding.
    target.tvCause = null;
    target.etName = null;
    target.tvAddress = null;
    target.etAddress2 = null;
    target.etMan = null;
    target.etPhone = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.radioGroup1 = null;
    target.rbtn1 = null;
    target.rbtn2 = null;

    // Each listener is removed so the views no longer reach the target through the anonymous
    // listeners.
    addressView.setOnClickListener(null);
    addressView = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    cityView.setOnClickListener(null);
    cityView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // Clearing target makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
