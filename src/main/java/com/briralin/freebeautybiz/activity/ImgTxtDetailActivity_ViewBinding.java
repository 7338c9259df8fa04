/*
 * Wires ImgTxtDetailActivity's views and click handlers in ButterKnife's binding style. The
 * constructor looks up each required view in the source view, assigns the annotated fields, and
 * attaches debounced click listeners that call the matching activity methods. unbind reverses
 * this: it clears the fields, detaches every listener and drops the target.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

import jp.wasabeef.richeditor.RichEditor;

public class ImgTxtDetailActivity_ViewBinding<T extends ImgTxtDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target means the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Clicked views are kept so unbind can remove their listeners; richEditor has no click binding,
   * so it has no such field.
   */
  private View tvCView;

  private View tvXView;

  private View tvXhxView;

  private View tvCxView;

  private View tvHfView;

  private View addImgView;

  @UiThread
  public ImgTxtDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the description string when the ID is missing
    // from the layout, so a layout without tv_jc breaks at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_jc, "field 'tvC' and method 'tvC'");
    target.tvC = Utils.castView(view, R.id.tv_jc, "field 'tvC'", TextView.class);
    tvCView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs tvC only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvC();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xt, "field 'tvX' and method 'tvX'");
    target.tvX = Utils.castView(view, R.id.tv_xt, "field 'tvX'", TextView.class);
    tvXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvX();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xhx, "field 'tvXhx' and method 'tvXhx'");
    target.tvXhx = Utils.castView(view, R.id.tv_xhx, "field 'tvXhx'", TextView.class);
    tvXhxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvXhx();
      }
    });
    // The editor is bound as a field only, with no click handler.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditor.class);
    // The undo, redo and add-image views are bound only for their click methods, so the activity
    // has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_cx, "method 'tvCx'");
    tvCxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCx();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hf, "method 'tvHf'");
    tvHfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHf();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addImg, "method 'add'");
    addImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvC = null;
    target.tvX = null;
    target.tvXhx = null;
    target.richEditor = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // activity after unbinding.
    tvCView.setOnClickListener(null);
    tvCView = null;
    tvXView.setOnClickListener(null);
    tvXView = null;
    tvXhxView.setOnClickListener(null);
    tvXhxView = null;
    tvCxView.setOnClickListener(null);
    tvCxView = null;
    tvHfView.setOnClickListener(null);
    tvHfView = null;
    addImgView.setOnClickListener(null);
    addImgView = null;

    this.target = null;
  }
}
