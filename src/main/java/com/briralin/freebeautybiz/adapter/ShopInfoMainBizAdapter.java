/*
 * Lists Shop items, one row per item, each showing only the shop name. getLayoutRes supplies the
 * row layout, createHolder wraps a row view in a Holder, and bindHolder fills that holder for one
 * item. The holder's text view is assigned by the generated binding class while the holder is
 * being built.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briralin.base.BaseListAdapter;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Shop;

public class ShopInfoMainBizAdapter extends BaseListAdapter<Shop, ShopInfoMainBizAdapter.Holder> {


    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_add_time_child;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Shop item, int position) throws Exception {
        holder.textView1.setText(item.getName());

    }

    final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textView1)
        TextView textView1;

        public Holder(View itemView) {
            super(itemView);
            // This must run before any bind, since bindHolder reads the textView1 that this call
            // assigns.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
