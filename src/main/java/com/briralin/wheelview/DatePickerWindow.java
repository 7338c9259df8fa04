/*
 * Offers 21 years around the current year, with month and day wheels built from
 * TimePickerWindow.numbers. The constructor selects today and fits the day wheel to the current
 * month before selecting today's day. After that, any change to the year or month rebuilds the day
 * list.
 */
package com.briralin.wheelview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year / month / day wheels starting at today; reports the year and zero-padded month and day.
 */
public class DatePickerWindow extends WheelWindow implements NumberPicker.OnValueChangeListener {

    private final int firstYear;
    private OnDateSelectListener onDateSelectListener;

    public DatePickerWindow(Context context) {
        super(context);
        Calendar today = Calendar.getInstance();
        // firstYear + 10 is the current year, which is why the year wheel is set to index 10.
        firstYear = today.get(Calendar.YEAR) - 10;
        String[] years = new String[21];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(firstYear + i);
        }
        setData(new String[][]{years, TimePickerWindow.numbers(1, 12), TimePickerWindow.numbers(1, 31)});
        pickers[0].setValue(10);
        // Calendar.MONTH is zero-based and matches the wheel index. The day index is DAY_OF_MONTH
        // - 1 because its labels start at 01.
        pickers[1].setValue(today.get(Calendar.MONTH));
        // The listeners are not attached yet, so the day wheel is fitted to the current month by
        // calling the handler directly.
        onValueChange(null, 0, 0);
        pickers[2].setValue(today.get(Calendar.DAY_OF_MONTH) - 1);
        pickers[0].setOnValueChangedListener(this);
        pickers[1].setOnValueChangedListener(this);
    }

    /** Fits the day wheel to the chosen month. */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(firstYear + pickers[0].getValue(), pickers[1].getValue(), 1);
        // setItems clamps the kept day. For example, moving from the 31st of January to February
        // in a non-leap year leaves 28 items, so index 30 becomes 27, which is day 28.
        setItems(pickers[2], TimePickerWindow.numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public DatePickerWindow setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
        return this;
    }

    @Override
    protected void onSelect(int[] index, String[] text) {
        if (onDateSelectListener != null) {
            onDateSelectListener.onDateSelect(text[0], text[1], text[2]);
        }
    }

    public interface OnDateSelectListener {
        void onDateSelect(String year, String month, String day);
    }
}
