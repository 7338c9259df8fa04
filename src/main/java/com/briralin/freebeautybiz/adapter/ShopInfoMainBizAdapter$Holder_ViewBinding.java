/*
 * Generated Butter Knife binding for the shop list row holder. The constructor stores the holder
 * and fills its text view from the row view, throwing if the required view is missing, and unbind
 * clears both references.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public final class ShopInfoMainBizAdapter$Holder_ViewBinding implements Unbinder {
  private ShopInfoMainBizAdapter.Holder target;

  @UiThread
  public ShopInfoMainBizAdapter$Holder_ViewBinding(ShopInfoMainBizAdapter.Holder target,
      View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopInfoMainBizAdapter.Holder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
  }
}
