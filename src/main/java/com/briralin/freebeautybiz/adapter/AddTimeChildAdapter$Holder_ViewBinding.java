/*
 * Binds and releases the single TextView of an AddTimeChildAdapter slot cell for ButterKnife;
 * unbind nulls the field and throws if called a second time.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public final class AddTimeChildAdapter$Holder_ViewBinding implements Unbinder {
  private AddTimeChildAdapter.Holder target;

  @UiThread
  public AddTimeChildAdapter$Holder_ViewBinding(AddTimeChildAdapter.Holder target, View source) {
    this.target = target;

    // Throws when item_add_time_child lacks textView1 or it is not a TextView.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
  }

  @Override
  public void unbind() {
    AddTimeChildAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
  }
}
