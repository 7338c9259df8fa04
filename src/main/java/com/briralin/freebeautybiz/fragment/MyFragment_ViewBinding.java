/*
 * Connects MyFragment to its layout. The avatar, name and cache views go into the fragment's
 * fields. Debounced clicks go to onMyClick(View) for the avatar and three rows, to logout() for
 * btn_sure and to clearCache() for ll_clear. The avatar serves as both a field and a click source
 * from a single lookup. unbind() clears the fields, the listeners and the target, and a second
 * call throws.
 */
package com.briralin.freebeautybiz.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;
import com.briralin.widget.RoundImageView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Null after unbind(), which is what the guard in unbind() tests.
   */
  protected T target;

  /**
   * These view references exist only so unbind() can detach each listener.
   */
  private View ivHeadView;

  private View linearLayout1View;

  private View linearLayout2View;

  private View linearLayout4View;

  private View btnSureView;

  private View llClearView;

  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView throws if the view is not a
    // RoundImageView.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onMyClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The avatar's click goes to the same handler as the rows, so onMyClick distinguishes them
        // by the view id.
        target.onMyClick(v);
      }
    });
    // Required lookups throw if either id is missing or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout1, "method 'onMyClick'");
    linearLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout2, "method 'onMyClick'");
    linearLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout4, "method 'onMyClick'");
    linearLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    // logout and clearCache take no view, so only the click itself is forwarded.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'logout'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'clearCache'");
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call is rejected here rather than failing on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvCache = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures target and would keep the fragment reachable.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    linearLayout1View.setOnClickListener(null);
    linearLayout1View = null;
    linearLayout2View.setOnClickListener(null);
    linearLayout2View = null;
    linearLayout4View.setOnClickListener(null);
    linearLayout4View = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;

    // Cleared last, marking this binding as used up.
    this.target = null;
  }
}
