/*
 * Connects AddClassifyActivity to its layout. The constructor stores the name label, the two text
 * inputs and the image view in the activity's fields. It then attaches debounced click listeners
 * to the parent row, the image row and the confirm button, forwarding to setLast, setImg and
 * submit. Those three views are kept so that unbind can detach their listeners and clear every
 * reference it set.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class AddClassifyActivity_ViewBinding<T extends AddClassifyActivity> implements Unbinder {
  protected T target;

  private View lastView;

  private View imgView;

  private View sureView;

  @UiThread
  public AddClassifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etSort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'etSort'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.last, "method 'setLast'");
    lastView = view;
    // The listeners call the activity's methods without the clicked view, because those methods
    // take no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLast();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_img, "method 'setImg'");
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'submit'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.etName = null;
    target.etSort = null;
    target.imageView = null;

    lastView.setOnClickListener(null);
    lastView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
