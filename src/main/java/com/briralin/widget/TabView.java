/*
 * Builds a horizontal bar of equal-width tabs, each an icon stacked over a label. The chained
 * setters only store colours, labels and icon ids, so they must be called before addTabs, which
 * reads them while creating the tabs and then highlights tab 0. A tap looks up the tab's index
 * among the bar's children, repaints the highlight and, if a listener is set, passes it the index
 * and label.
 */
package com.briralin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom tab bar: each tab is an icon over a label; tab 0 starts selected and a tap selects a tab.
 */
public class TabView extends LinearLayout implements View.OnClickListener {

    private int normalColor, selectedColor;
    private String[] tabText;
    private int[] normalIcons, selectedIcons;
    private OnTabClickListener onTabClickListener;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabView setTextColor(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        return this;
    }

    public TabView setTabText(String[] tabText) {
        this.tabText = tabText;
        return this;
    }

    public TabView setTabIcoRes(int[] normalIcons, int[] selectedIcons) {
        this.normalIcons = normalIcons;
        this.selectedIcons = selectedIcons;
        return this;
    }

    /**
     * count may not exceed the length of tabText or of either icon array, because tab i reads
     * index i of each here and in select. Existing tabs are removed first, so calling this again
     * rebuilds the bar.
     */
    public TabView addTabs(int count) {
        removeAllViews();
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.addView(new ImageView(getContext()));
            TextView tv = new TextView(getContext());
            tv.setText(tabText[i]);
            tv.setTextSize(12);
            tab.addView(tv);
            tab.setOnClickListener(this);
            // Zero width with weight 1 splits the bar evenly, whatever the label lengths.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
        return this;
    }

    public TabView setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    private void select(int position) {
        // Every tab is repainted, so afterwards only the tab at position shows the selected icon
        // and colour.
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == position ? selectedIcons[i] : normalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == position ? selectedColor : normalColor);
        }
    }

    @Override
    public void onClick(View v) {
        // The index is only right while the bar's children are the tabs, in the order addTabs
        // added them.
        int position = indexOfChild(v);
        select(position);
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(position, tabText[position]);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position, String str);
    }
}
