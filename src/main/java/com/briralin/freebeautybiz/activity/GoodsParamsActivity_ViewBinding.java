/*
 * Looks up GoodsParamsActivity's two inputs and its list. Clicks on the complete label go to done
 * and clicks on the add button go to confirm. Both clicked views are kept so unbind can detach
 * their listeners before dropping the target.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class GoodsParamsActivity_ViewBinding<T extends GoodsParamsActivity> implements Unbinder {
  protected T target;

  private View completeView;

  private View btnAddView;

  @UiThread
  public GoodsParamsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The string in each lookup only names the binding in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'done'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'confirm'");
    btnAddView = view;
    // Debounced: repeat clicks before the main thread's posted reset are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText1 = null;
    target.editText2 = null;
    target.recyclerView = null;

    completeView.setOnClickListener(null);
    completeView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}
