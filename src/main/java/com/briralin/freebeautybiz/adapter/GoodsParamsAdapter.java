/*
 * Shows Attribute name/value pairs in item_goods_params rows and lets each row remove itself.
 * Removal is local only: no request is made, and the change exists only in the list returned by
 * getList().
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Attribute;

/**
 * Parameter rows (name and value), each with a delete button.
 */
public class GoodsParamsAdapter extends BaseListAdapter<Attribute, GoodsParamsAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_goods_params;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Attribute item, int position) throws Exception {
        holder.tvName.setText(item.getScpName());
        holder.tvValue.setText(item.getScpValue());
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private TextView tvValue;

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is removed from the backing list at the holder's current adapter position.
            // The whole list is then rebound, so later rows move up by one.
            getList().remove(getAdapterPosition());
            notifyDataSetChanged();
        }
    }
}
