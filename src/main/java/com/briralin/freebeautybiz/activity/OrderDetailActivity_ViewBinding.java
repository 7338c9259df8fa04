/*
 * Binds OrderDetailActivity's annotated fields to views found under the given source view and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type; the description string names the field in
 * that failure. unbind nulls every field and the target, so a second call throws
 * IllegalStateException.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        // Array order follows textView1 to textView11, which is what gives each textViews index
        // its meaning in OrderDetailActivity.
        target.textViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textViews'", TextView.class));
        target.buttons = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.btn1, "field 'buttons'", TextView.class), Utils.findRequiredViewAsType(source, R.id.btn2, "field 'buttons'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView1 = null;
        target.textViews = null;
        target.buttons = null;

        // Clearing target is what lets a repeated unbind be detected by the null check above.
        this.target = null;
    }
}
