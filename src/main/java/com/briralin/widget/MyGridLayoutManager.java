package com.briralin.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A non-scrolling grid for a RecyclerView nested in a scrolling parent.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
