/*
 * Builds hour and minute wheels from numbers and passes on the selected labels. DatePickerWindow
 * also uses numbers for its month and day wheels.
 */
package com.briralin.wheelview;

import android.content.Context;

/**
 * Hour (00-23) and minute (00-59) wheels; reports two-digit strings.
 */
public class TimePickerWindow extends WheelWindow {

    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerWindow(Context context) {
        super(context);
        setData(new String[][]{numbers(0, 23), numbers(0, 59)});
    }

    /** Two-digit labels from..to. */
    static String[] numbers(int from, int to) {
        // The range is inclusive, so numbers(0, 23) yields 24 labels from 00 to 23. %02d pads only
        // values below 10 and leaves larger values unchanged.
        String[] arr = new String[to - from + 1];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = String.format("%02d", from + i);
        }
        return arr;
    }

    public TimePickerWindow setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
        return this;
    }

    @Override
    protected void onSelect(int[] index, String[] text) {
        if (onTimeSelectListener != null) {
            onTimeSelectListener.OnTimeSelect(text[0], text[1]);
        }
    }

    public interface OnTimeSelectListener {
        void OnTimeSelect(String hour, String minu);
    }
}
