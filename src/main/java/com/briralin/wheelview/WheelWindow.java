/*
 * Builds its own view tree in the constructor: a bar with cancel, a row of column titles and
 * confirm, above a row of equal-width NumberPickers. Subclasses call setData to create the
 * pickers, may refill a column with setItems, and may override onSelect. The default onSelect
 * forwards to the listener. Confirm closes the popup first and then reads every picker's value and
 * label. show requires an Activity context, because it anchors to that activity's decor view at
 * the bottom.
 */
package com.briralin.wheelview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bottom popup of wheel columns (NumberPickers) under a 取消 / 确定 bar; 确定 dismisses it and
 * reports each column's selected index and text.
 */
public class WheelWindow extends PopupWindow {

    protected final Context context;
    private final LinearLayout titles, wheels;
    /**
     * The array starts empty, so confirming a window with no data reports two empty arrays instead
     * of failing.
     */
    protected NumberPicker[] pickers = new NumberPicker[0];
    private OnWheelWindowSelectListener onWheelWindowSelectListener;

    public WheelWindow(Context context) {
        super(context);
        this.context = context;
        // 12dp in pixels is used as padding on both buttons. For example, at density 3 it is 36px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bar.addView(cancel);
        titles = new LinearLayout(context);
        titles.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title row fill all the space between the two buttons.
        bar.addView(titles, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setPadding(pad, pad, pad, pad);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int[] index = new int[pickers.length];
                String[] text = new String[pickers.length];
                for (int i = 0; i < pickers.length; i++) {
                    index[i] = pickers[i].getValue();
                    // Indexing the displayed values by the picker's value works because setItems
                    // always sets the minimum to 0, so the value is also the array index.
                    text[i] = pickers[i].getDisplayedValues()[index[i]];
                }
                onSelect(index, text);
            }
        });
        bar.addView(sure);
        root.addView(bar);
        wheels = new LinearLayout(context);
        root.addView(wheels);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being focusable lets the popup receive key events instead of the window underneath.
        setFocusable(true);
    }

    /**
     * Titles form a separate row and need not match the number of wheels. Each title gets an equal
     * share of the space between the buttons.
     */
    public WheelWindow setTitles(String[] titleArr) {
        titles.removeAllViews();
        for (String title : titleArr) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            titles.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    /** Each inner array is one wheel column. */
    public WheelWindow setData(String[][] data) {
        wheels.removeAllViews();
        // The pickers array is replaced entirely, so any references a subclass kept to the old
        // pickers no longer affect the window.
        pickers = new NumberPicker[data.length];
        for (int i = 0; i < data.length; i++) {
            pickers[i] = new NumberPicker(context);
            // Blocking descendant focus stops the picker's inner text field from taking focus and
            // opening the keyboard.
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            setItems(pickers[i], data[i]);
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }

    /** Replaces a wheel's items, keeping its position where it still fits. */
    protected static void setItems(NumberPicker picker, String[] items) {
        // The old position is clamped to the new list. For example, a wheel at index 5 that
        // receives three items ends at index 2, and a fresh picker starts at 0.
        int value = Math.min(picker.getValue(), items.length - 1);
        // The displayed values are cleared before the range changes, so the picker is never left
        // with the new range and the old, differently sized array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        picker.setValue(value);
    }

    public WheelWindow setOnWheelWindowSelectListener(OnWheelWindowSelectListener onWheelWindowSelectListener) {
        this.onWheelWindowSelectListener = onWheelWindowSelectListener;
        return this;
    }

    public void show() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    protected void onSelect(int[] index, String[] text) {
        if (onWheelWindowSelectListener != null) {
            onWheelWindowSelectListener.onWheelWindowSelect(index, text);
        }
    }

    public interface OnWheelWindowSelectListener {
        void onWheelWindowSelect(int[] index, String[] text);
    }
}
