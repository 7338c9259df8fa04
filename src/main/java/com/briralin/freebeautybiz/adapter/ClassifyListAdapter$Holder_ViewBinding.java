/*
 * Binds the icon and label of a ClassifyListAdapter row for ButterKnife, mapping ids iv and tv to
 * the holder's imageView and textView, and nulls them on unbind.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public final class ClassifyListAdapter$Holder_ViewBinding implements Unbinder {
  private ClassifyListAdapter.Holder target;

  @UiThread
  public ClassifyListAdapter$Holder_ViewBinding(ClassifyListAdapter.Holder target, View source) {
    this.target = target;

    // Both lookups throw if item_classify lacks the id or holds a different view type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyListAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
