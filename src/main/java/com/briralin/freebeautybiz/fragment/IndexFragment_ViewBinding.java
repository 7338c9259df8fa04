/*
 * Connects an IndexFragment to its inflated layout. The constructor looks up five required
 * TextViews and stores each one directly in the fragment's fields. It then finds eight required
 * layouts and sends every click on them through a debouncing listener to the fragment's single
 * onMyClick(View) handler. Each layout is also kept in a private field so that unbind() can remove
 * its listener later. unbind() is meant to run once after construction: it clears the fragment's
 * fields, the listeners and the target, and a second call throws.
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

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled and whose handler is called; it becomes null once
   * unbind() has run, which is the state the double-unbind guard checks.
   */
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener; the fragment has no field for this layout
   * and only receives its clicks.
   */
  private View linearLayout11View;

  private View linearLayout12View;

  private View linearLayout13View;

  private View linearLayout14View;

  private View linearLayout21View;

  private View linearLayout22View;

  private View linearLayout23View;

  private View linearLayout24View;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    // One local variable is reused for each clickable layout, so each result is copied into its
    // private field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.linearLayout11, "method 'onMyClick'");
    linearLayout11View = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not run onMyClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight layouts share this handler, and passing the clicked view v lets onMyClick tell
        // them apart by v.getId().
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout12, "method 'onMyClick'");
    linearLayout12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout13, "method 'onMyClick'");
    linearLayout13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout14, "method 'onMyClick'");
    linearLayout14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout21, "method 'onMyClick'");
    linearLayout21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout22, "method 'onMyClick'");
    linearLayout22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout23, "method 'onMyClick'");
    linearLayout23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout24, "method 'onMyClick'");
    linearLayout24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice fails fast here instead of throwing a NullPointerException on the
    // already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is gone.
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the fragment reachable through the view.
    linearLayout11View.setOnClickListener(null);
    linearLayout11View = null;
    linearLayout12View.setOnClickListener(null);
    linearLayout12View = null;
    linearLayout13View.setOnClickListener(null);
    linearLayout13View = null;
    linearLayout14View.setOnClickListener(null);
    linearLayout14View = null;
    linearLayout21View.setOnClickListener(null);
    linearLayout21View = null;
    linearLayout22View.setOnClickListener(null);
    linearLayout22View = null;
    linearLayout23View.setOnClickListener(null);
    linearLayout23View = null;
    linearLayout24View.setOnClickListener(null);
    linearLayout24View = null;

    // Cleared last, which marks this binding as spent for the guard above.
    this.target = null;
  }
}
