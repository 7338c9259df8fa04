package com.briralin.base.widget.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralin.base.widget.recyclerview.internal.PullToRefreshBase;

/**
 * Pull-to-refresh RecyclerView inside a RelativeLayout that can show "暂无数据" instead of the list.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RelativeLayout> {
    private RecyclerView recyclerView;
    private TextView emptyView;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the super constructor, before this class's constructor body.
     */
    @Override
    protected RelativeLayout createRefreshableView(Context context, AttributeSet attrs) {
        RelativeLayout layout = new RelativeLayout(context);
        recyclerView = new RecyclerView(context);
        layout.addView(recyclerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(Color.GRAY);
        emptyView.setVisibility(GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(emptyView, params);
        return layout;
    }

    /**
     * The hidden list of the empty state is never laid out again, so it counts as ready both ways.
     */
    @Override
    protected boolean isReadyForPullStart() {
        return recyclerView.getVisibility() != VISIBLE || !recyclerView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return recyclerView.getVisibility() != VISIBLE || !recyclerView.canScrollVertically(1);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * true shows the empty text in place of the list.
     */
    public void setIsEmpty(boolean isEmpty) {
        emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
        recyclerView.setVisibility(isEmpty ? GONE : VISIBLE);
    }
}
