/*
 * ButterKnife binding for AddJishiActivity. The constructor copies the views into the activity's
 * fields and gives the photo view a debouncing click listener that calls onImg. unbind clears
 * those fields, detaches the listener and drops the target.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;
import com.briralin.widget.StarBar;

public class AddJishiActivity_ViewBinding<T extends AddJishiActivity> implements Unbinder {
  protected T target;

  private View imageView1View;

  @UiThread
  public AddJishiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", TextView.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", TextView.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'editText3'", TextView.class);
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.starBar1 = Utils.findRequiredViewAsType(source, R.id.starBar1, "field 'starBar1'", StarBar.class);
    // A single lookup serves both the imageView1 field and its click handler; castView then checks
    // that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onImg'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.switch1 = null;
    target.starBar1 = null;
    target.imageView1 = null;

    // The listener is removed before the reference is dropped, so a late tap cannot call onImg
    // after the fields are cleared.
    imageView1View.setOnClickListener(null);
    imageView1View = null;

    this.target = null;
  }
}
