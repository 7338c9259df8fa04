/*
 * Binds the three password EditTexts and routes bt_sure clicks to submit, then undoes both on
 * unbind. The click goes through DebouncingOnClickListener, which ignores taps that follow one
 * another too quickly, so one burst of taps does not send submit twice.
 */
package com.briralin.freebeautybiz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briralin.freebeautybiz.R;

public class PsdUpdateActivity_ViewBinding<T extends PsdUpdateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener, which holds a reference to target.
     */
    private View btSureView;

    @UiThread
    public PsdUpdateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etPsd1 = Utils.findRequiredViewAsType(source, R.id.et_psd1, "field 'etPsd1'", EditText.class);
        target.etPsd2 = Utils.findRequiredViewAsType(source, R.id.et_psd2, "field 'etPsd2'", EditText.class);
        target.etPsd3 = Utils.findRequiredViewAsType(source, R.id.et_psd3, "field 'etPsd3'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'submit'");
        btSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPsd1 = null;
        target.etPsd2 = null;
        target.etPsd3 = null;

        // Removing the listener drops its reference to target along with the button's own.
        btSureView.setOnClickListener(null);
        btSureView = null;

        this.target = null;
    }
}
