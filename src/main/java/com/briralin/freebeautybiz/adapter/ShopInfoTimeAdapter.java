/*
 * Binds TimeLst entries to item_shop_info_time rows. The outer entry's start and end form the
 * weekday line, and its nested timeList forms the time line.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.TimeLst;

/**
 * Read-only business hours: one row per weekday range with its time slots.
 */
public class ShopInfoTimeAdapter extends BaseListAdapter<TimeLst, ShopInfoTimeAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_shop_info_time;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, TimeLst item, int position) throws Exception {
        holder.tvWeek.setText(item.getStart() + "至" + item.getEnd());
        // Each slot is joined as start~end, with two spaces between slots and none before the
        // first. Slots 09:00–12:00 and 14:00–18:00 give "09:00~12:00  14:00~18:00". getTimeList
        // never returns null, so an entry with no slots shows an empty line.
        String times = "";
        for (TimeLst time : item.getTimeList()) {
            times += (times.length() == 0 ? "" : "  ") + time.getStart() + "~" + time.getEnd();
        }
        holder.tvTime.setText(times);
    }

    public final class Holder extends RecyclerView.ViewHolder {
        private TextView tvWeek;
        private TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
