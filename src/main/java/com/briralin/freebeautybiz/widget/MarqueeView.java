/*
 * A horizontal RecyclerView whose height is a third of a given width and whose cells are filled by
 * a caller-supplied bind callback. init sizes the view and creates the layout manager and adapter,
 * once. addAll then replaces the adapter's list and refreshes it. Each holder inflates the item
 * layout and sends taps and long taps, with the item and its adapter position, to optional
 * listeners. init must run before addAll or any click, since both read the adapter it creates.
 */
package com.briralin.freebeautybiz.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.freebeautybiz.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView<T> extends RecyclerView {

    public void setOnBindHolderListener(OnBindHolderListener<T> onBindHolderListener) {
        this.onBindHolderListener = onBindHolderListener;
    }

    private OnBindHolderListener<T> onBindHolderListener;

    public interface OnBindHolderListener<T> {
        /**
         * Called for every bound row. The adapter fills nothing itself, so the callback must set
         * the holder's imageView and textView.
         */
        void onBindHolder(MarqueeView.Holder holder, T t, int position);
    }

    public void setOnItemClickMyListener(OnItemClickMyListener<T> onItemClickMyListener) {
        this.onItemClickMyListener = onItemClickMyListener;
    }

    private OnItemClickMyListener<T> onItemClickMyListener;

    public interface OnItemClickMyListener<T> {
        void onItemClick(T t, int position);
    }

    private int rowHeight;

    public void setOnItemLongClickMyListener(OnItemLongClickMyListener<T> onItemLongClickMyListener) {
        this.onItemLongClickMyListener = onItemLongClickMyListener;
    }

    private OnItemLongClickMyListener<T> onItemLongClickMyListener;

    public interface OnItemLongClickMyListener<T> {
        void onItemLongClick(T t, int position);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageAdapter adapter;

    /**
     * The body runs only on the first call, while adapter is null; later calls do nothing, even
     * with a different width. It reads the existing layout params, so the view must already have
     * them. Example: width 1080 gives rowHeight 360 and a view height of 360.
     */
    public void init(int width) {
        if (adapter == null) {
            rowHeight = width / 3;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = rowHeight;
            setLayoutParams(layoutParams);
            // A fixed size is declared because the height is pinned above, so content changes do
            // not resize the view.
            setHasFixedSize(true);
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            setAdapter(adapter = new ImageAdapter());
        }
    }

    /**
     * Replaces rather than appends: old items are cleared first, so an empty list leaves the view
     * empty. Elements are added to the adapter's own list, so later changes to the caller's list
     * are not picked up.
     */
    public void addAll(List<T> list) {
        adapter.list.clear();
        if (list.size() != 0)
            adapter.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private final class ImageAdapter extends RecyclerView.Adapter<Holder> {

        List<T> list = new ArrayList<>();

        public ImageAdapter(){

        }

        public List<T> getList() {
            return list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marquee, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Without a bind listener, rows keep whatever the inflated layout shows.
            if (onBindHolderListener != null)
                onBindHolderListener.onBindHolder(holder, list.get(position), position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView textView;


        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            itemView.setOnClickListener(this);
            // Returning true consumes the long tap, so no ordinary click follows it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemLongClickMyListener != null)
                        onItemLongClickMyListener.onItemLongClick(adapter.getList().get(getAdapterPosition()), getAdapterPosition());
                    return true;
                }
            });
        }

        /**
         * Looks the item up by the holder's current adapter position, so the row still maps to the
         * right item after earlier rows shift.
         */
        @Override
        public void onClick(View view) {
            if (onItemClickMyListener != null)
                onItemClickMyListener.onItemClick(adapter.getList().get(getAdapterPosition()), getAdapterPosition());
        }
    }
}
