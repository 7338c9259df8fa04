/*
 * Binds Order records to item_order rows. The picture and name come from the first entry of the
 * order's info list. The state label comes from the status_order string array, loaded once in the
 * constructor. A tap sends only the order id to OrderDetailActivity.
 */
package com.briralin.freebeautybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.OrderDetailActivity;
import com.briralin.freebeautybiz.bean.Goods;
import com.briralin.freebeautybiz.bean.Order;

/**
 * Order rows showing the first service, number, state, total and time; a tap opens the details.
 */
public class OrderListAdapter extends BaseListAdapter<Order, OrderListAdapter.Holder> {

    /**
     * Indexed directly by getSoStatus(), so the order of the array's labels must match the status
     * codes in the data.
     */
    private String[] strStatus;

    public OrderListAdapter(Context context) {
        // The Context is used only to read the resources and is not kept.
        strStatus = context.getResources().getStringArray(R.array.status_order);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_order;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Order item, int position) throws Exception {
        Goods goods = null;
        // If the info list is null or empty, goods stays null. The image is then asked to load a
        // null URL and the name is blank.
        if (item.getOrderInfos() != null && item.getOrderInfos().size() > 0) {
            goods = item.getOrderInfos().get(0).getCommodityInfo();
        }
        ImageLoader.getInstance().loadImage(goods == null ? null : goods.getCdPicUrl(), holder.imageView, false);
        holder.tvName.setText(goods == null ? "" : goods.getCdName());
        holder.tvNum.setText("订单号：" + item.getSoNum());
        // A status past the array's end shows an empty label. With five labels, for example,
        // status 2 shows the third label and status 5 shows "".
        holder.tvStatus.setText(item.getSoStatus() < strStatus.length ? strStatus[item.getSoStatus()] : "");
        holder.tvMoney.setText("￥" + AndroidUtils.getMoneyStr(item.getSoTotalAmt()));
        holder.tvTime.setText(item.getSoTime());
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView tvName;
        private TextView tvNum;
        private TextView tvStatus;
        private TextView tvMoney;
        private TextView tvTime;

        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
            intent.putExtra("id", getItem(getAdapterPosition()).getSoId());
            v.getContext().startActivity(intent);
        }
    }
}
