/*
 * Binds Classify items to item_main_biz rows as a multi-select list. The selection lives in each
 * item's isSelect flag, not in the adapter, so the chosen rows are read from the items themselves.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Classify;

/**
 * Multi-select list of main businesses; a tap toggles the row.
 */
public class MainBizAdapter extends BaseListAdapter<Classify, MainBizAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_main_biz;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Classify item, int position) throws Exception {
        holder.tvName.setText(item.getName());
        holder.checkBox.setChecked(item.isSelect());
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private CheckBox checkBox;

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Classify bean = getItem(getAdapterPosition());
            // Flips the model flag, then rebinds all rows so that bindHolder sets the checkbox
            // from it. The checkbox gets no listener here, so a tap on the row is the toggle.
            bean.setIsSelect(!bean.isSelect());
            notifyDataSetChanged();
        }
    }
}
