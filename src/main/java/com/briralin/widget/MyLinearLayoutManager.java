package com.briralin.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A non-scrolling vertical list for a RecyclerView nested in a scrolling parent.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
