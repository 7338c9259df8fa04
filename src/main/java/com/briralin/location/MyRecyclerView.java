/*
 * Checks each scroll step in onScrolled and calls the listener when the content moved downward and
 * can no longer scroll further down.
 */
package com.briralin.location;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that tells its listener when a downward scroll reaches the bottom of the list.
 */
public class MyRecyclerView extends RecyclerView {
    private OnRecyclerViewToButtomListener listener;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecyclerViewToButtomListener(OnRecyclerViewToButtomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy > 0 limits the call to downward movement, so scrolling up near the end does not
        // trigger it. canScrollVertically(1) being false means the bottom edge of the content is
        // already shown.
        if (dy > 0 && !canScrollVertically(1) && listener != null) {
            listener.onRecyclerViewToButtom();
        }
    }

    public interface OnRecyclerViewToButtomListener {
        void onRecyclerViewToButtom();
    }
}
