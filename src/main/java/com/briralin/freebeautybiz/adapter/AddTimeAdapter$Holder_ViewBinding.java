/*
 * Binds the five views of an AddTimeAdapter row into its Holder's fields and releases them again
 * through ButterKnife's Unbinder. The constructor looks up each view by id in the row, and unbind
 * drops the references so the holder no longer keeps the view tree.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public final class AddTimeAdapter$Holder_ViewBinding implements Unbinder {
  private AddTimeAdapter.Holder target;

  @UiThread
  public AddTimeAdapter$Holder_ViewBinding(AddTimeAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or names a view of
    // another type, so item_add_time must contain all five views.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddTimeAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.recyclerView1 = null;
  }
}
