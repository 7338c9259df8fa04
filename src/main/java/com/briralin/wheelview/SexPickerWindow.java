/*
 * Builds a single two-item wheel and reports the chosen label text, not its index, to OnSexSelect.
 */
package com.briralin.wheelview;

import android.content.Context;

/**
 * One wheel of 男 / 女.
 */
public class SexPickerWindow extends WheelWindow {

    private OnSexSelectListener onSexSelectListener;

    public SexPickerWindow(Context context) {
        super(context);
        // The listener receives these label strings exactly as written, so any comparison by the
        // caller has to use the same strings.
        setData(new String[][]{{"男", "女"}});
    }

    public SexPickerWindow setOnSexSelectListener(OnSexSelectListener onSexSelectListener) {
        this.onSexSelectListener = onSexSelectListener;
        return this;
    }

    @Override
    protected void onSelect(int[] index, String[] text) {
        if (onSexSelectListener != null) {
            onSexSelectListener.OnSexSelect(text[0]);
        }
    }

    public interface OnSexSelectListener {
        void OnSexSelect(String sex);
    }
}
