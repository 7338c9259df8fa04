/*
 * Backs a RecyclerView with a mutable list of rows plus an optional header that takes adapter
 * position 0 and shifts every row down by one. Subclasses supply the layout and holder for each
 * view type and fill holders in bindHolder. onBindViewHolder converts the adapter position with
 * getRelPosition, skips the header and any out-of-range position, and logs rather than rethrows
 * what bindHolder throws. Every mutator ends with notifyDataSetChanged, so the whole list is
 * rebound after each change.
 */
package com.briralin.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briralin.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a live list, with an optional header view at adapter position 0.
 * getItem/getList/remove use list positions; getRelPosition maps an adapter position to one.
 */
public abstract class BaseListAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows always report type 0 here, so createHolder and getLayoutRes only receive 0 unless a
     * subclass overrides getItemViewType.
     */
    private static final int TYPE_HEADER = -1;
    private List<T> list = new ArrayList<>();
    private View headerView;

    public abstract int getLayoutRes(int viewType);

    public abstract RecyclerView.ViewHolder createHolder(View view, int viewType);

    public abstract void bindHolder(H holder, T item, int position) throws Exception;

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? TYPE_HEADER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // RecyclerView.ViewHolder is abstract, so the header view is wrapped in an empty
            // anonymous subclass.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With a header, adapter position 0 maps to -1, which the range check turns away, so the
        // header never reaches bindHolder.
        int relPosition = getRelPosition(position);
        if (relPosition < 0 || relPosition >= list.size()) {
            return;
        }
        try {
            // Unchecked cast: for row types, createHolder must return an H, or bindHolder fails
            // here at run time and the error is only logged.
            bindHolder((H) holder, list.get(relPosition), relPosition);
        } catch (Exception e) {
            LogUtils.err(getClass().getSimpleName() + ":" + e);
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + (headerView != null ? 1 : 0);
    }

    /**
     * Data rows only, header excluded.
     */
    public int getRelItemCount() {
        return list.size();
    }

    public int getRelPosition(int adapterPosition) {
        // Example: with a header, adapter position 3 is list row 2; without one, it stays 3.
        return headerView != null ? adapterPosition - 1 : adapterPosition;
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    public void add(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * isClear true replaces the rows, false appends them; a null list adds nothing.
     */
    public void addAll(List<T> data, boolean isClear) {
        if (isClear) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Takes a list position, not an adapter position; with a header, convert it first with
        // getRelPosition.
        list.remove(position);
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }
}
