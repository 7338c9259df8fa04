/*
 * Connects the views of one service row to the fields of JishiServeLstAdapter.Holder and releases
 * them again. The constructor finds each view by id in the row, checks its type, including the
 * custom CheckBox and RoundImageView widgets, and stores it in the holder. unbind nulls those
 * fields and may run only once per binding.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;
import com.briralin.widget.CheckBox;
import com.briralin.widget.RoundImageView;

public final class JishiServeLstAdapter$Holder_ViewBinding implements Unbinder {
  private JishiServeLstAdapter.Holder target;

  @UiThread
  public JishiServeLstAdapter$Holder_ViewBinding(JishiServeLstAdapter.Holder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, with the quoted field name in the
    // message. The holder's constructor relies on checkBox1 and btn1 being set before it attaches
    // listeners.
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", RoundImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
  }

  @Override
  public void unbind() {
    JishiServeLstAdapter.Holder target = this.target;
    // The target is cleared by the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox1 = null;
    target.imageView1 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.btn1 = null;
  }
}
