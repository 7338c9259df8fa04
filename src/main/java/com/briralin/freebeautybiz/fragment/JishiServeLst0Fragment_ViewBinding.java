/*
 * Stores checkBox1 in the fragment and forwards debounced clicks on btn1 to onBtn(). unbind()
 * reverses both steps and throws if it is called twice.
 */
package com.briralin.freebeautybiz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class JishiServeLst0Fragment_ViewBinding<T extends JishiServeLst0Fragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the listener, since the fragment keeps no field for the
   * button.
   */
  private View btn1View;

  @UiThread
  public JishiServeLst0Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onBtn'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onBtn takes no arguments, so the clicked view is not passed on.
        target.onBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() is rejected here rather than failing on the already-nulled btn1View.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBox1 = null;

    btn1View.setOnClickListener(null);
    btn1View = null;

    this.target = null;
  }
}
