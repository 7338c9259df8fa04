/*
 * Turns each commission record into one row. The buyer's picture goes through the shared image
 * loader, and the other values become label-prefixed texts, with amounts shown to two decimals.
 * Holder looks up the row's views once, and bindHolder fills them for each position.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.CommissionRec;
import com.briralin.freebeautybiz.bean.Goods;

/**
 * Commission rows: buyer, grade, ratio, services bought, order total and commission earned.
 */
public class DivideSaleRecAdapter extends BaseListAdapter<CommissionRec, DivideSaleRecAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        // Every view type uses this one row layout.
        return R.layout.item_divide_sale_rec;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, CommissionRec item, int position) throws Exception {
        ImageLoader.getInstance().loadImage(item.getoUsPic(), holder.ivHead, true);
        holder.tvName.setText(item.getoUsUsername());
        holder.tvGrade.setText("等级：" + item.getGradeNum());
        holder.tvRatio.setText("提成比例：" + item.getRoyaltyRatio());
        // Joins, with a full-width comma, the names of goods that carry commodity info, skipping
        // the rest: A, none, B gives "A，B". A null list leaves the text empty, which also clears a
        // recycled row.
        String names = "";
        if (item.getOrderInfos() != null) {
            for (Goods info : item.getOrderInfos()) {
                if (info.getCommodityInfo() != null) {
                    names += (names.length() == 0 ? "" : "，") + info.getCommodityInfo().getCdName();
                }
            }
        }
        holder.tvGoods.setText(names);
        // 12.5 becomes "订单金额：￥12.50"; the US locale in getMoneyStr keeps a dot as the decimal
        // mark.
        holder.tvTotal.setText("订单金额：￥" + AndroidUtils.getMoneyStr(item.getSoTotalAmt()));
        holder.tvComm.setText("+￥" + AndroidUtils.getMoneyStr(item.getCommAmt()));
    }

    public final class Holder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvGrade;
        private TextView tvRatio;
        private TextView tvGoods;
        private TextView tvTotal;
        private TextView tvComm;

        /**
         * Each findViewById result is cast, so a view of another type at one of these ids throws
         * ClassCastException here.
         */
        public Holder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvGrade = (TextView) itemView.findViewById(R.id.tv_grade);
            tvRatio = (TextView) itemView.findViewById(R.id.tv_ratio);
            tvGoods = (TextView) itemView.findViewById(R.id.tv_goods);
            tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
            tvComm = (TextView) itemView.findViewById(R.id.tv_comm);
        }
    }
}
