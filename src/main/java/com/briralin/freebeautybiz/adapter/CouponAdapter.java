/*
 * Shows coupons in a RecyclerView and handles the actions on each row. bindHolder fills a row from
 * a Coupon and greys it out once its end date has passed. Holder sends taps on the row, the status
 * label and the delete label to edit, updateStatus or delete. updateStatus and delete both ask for
 * confirmation in a MsgDialog, post the coupon id to the server, toast the reply's message and
 * post a refresh event keyed by CouponLstFragment's simple name, so the list reloads with the
 * server's state.
 */
package com.briralin.freebeautybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.DateUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.AddCouponActivity;
import com.briralin.freebeautybiz.bean.Coupon;
import com.briralin.freebeautybiz.fragment.CouponLstFragment;
import com.briralin.widget.dialog.MsgDialog;

public class CouponAdapter extends BaseListAdapter<Coupon, CouponAdapter.Holder> {

    /**
     * The colours are resolved once in the constructor, so bindHolder only assigns ints and needs
     * no Context.
     */
    private int grey, red, blue;
    /**
     * This is captured once, when the adapter is built. Every row is compared against the same
     * moment, and the expired look of a row changes only when a new adapter is created.
     */
    private long now = System.currentTimeMillis();

    public CouponAdapter(Context context) {
        grey = ContextCompat.getColor(context, R.color.font_grey);
        red = ContextCompat.getColor(context, R.color.font_red);
        blue = ContextCompat.getColor(context, R.color.theme);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_coupon;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Coupon item, int position) throws Exception {
        // Only the part before the first space is kept, so the time of day is dropped from both
        // the label and the expiry check: a coupon is valid through the whole of its end date.
        String date = item.getEndDate().split(" ")[0];
        boolean isPass = false;
        // A coupon counts as expired from one full day (86,400,000 ms) after the parsed value of
        // its date part. For example, if getDateLong gives D, it is still active at D + 86,399,999
        // and expired at D + 86,400,000.
        if (now >= DateUtils.getDateLong(date) + 24 * 60 * 60 * 1000L) {
            isPass = true;
        }
        // Concatenating "" makes a String, so the text overload of setText is used whatever
        // numeric type getCut returns, never the int resource-id overload.
        holder.tvMoney2.setText(item.getCut() + "");
        // Type 0 gets the general-coupon label. Any other type builds a spend-threshold label from
        // getMax and getCut; for example, max 100 and cut 10 give the threshold 100 and the
        // discount 10 in the text.
        holder.tvTips.setText(item.getType() == 0 ? "通用券" : "满" + item.getMax() + "减" + item.getCut());
        holder.tvDate.setText("有效期至：" + date);
        // An originate value of 0 is shown as unlimited; any other value is printed as the coupon
        // count.
        holder.tvState.setText(item.getOriginate() == 0 ? "不限张数" : "优惠券张数：" + item.getOriginate());
        // Both branches set all four views, so a recycled row never keeps the colours or
        // background of the coupon it showed before.
        if (isPass) {
            holder.tvState.setTextColor(grey);
            holder.tvMoney1.setTextColor(grey);
            holder.tvMoney2.setTextColor(grey);
            holder.bg.setBackgroundResource(R.mipmap.bg_coupon2);
        } else {
            holder.tvState.setTextColor(red);
            holder.tvMoney1.setTextColor(blue);
            holder.tvMoney2.setTextColor(blue);
            holder.bg.setBackgroundResource(R.mipmap.bg_coupon1);
        }
        // This is set on every bind, so the row never depends on the layout's default visibility.
        holder.tvEdit.setVisibility(View.VISIBLE);
        // The same status test picks the confirmation text in updateStatus, so the label and the
        // dialog always match.
        holder.tvEdit.setText(item.getStatus() == 0 ? "下架" : "上架");
    }

    /**
     * putExtra with a Coupon compiles only if Coupon is Serializable or Parcelable, and
     * AddCouponActivity reads it back under the key "bean".
     */
    private void edit(Context context, Coupon bean) {
        Intent intent = new Intent(context, AddCouponActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    private void delete(Context context, final Coupon bean) {
        new MsgDialog(context, "确定删除该优惠券？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                // Nothing is sent unless the dialog reports true. The request carries only the
                // coupon id.
                if (bt) {
                    RequestParams params = new RequestParams("https://api.shop.example/api/shop/coupon/del");
                    params.addParamter("id", bean.getId());
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response, String responseStr) {
                            AndroidUtils.toast(context, response.getMessage());
                            // The list is not changed locally; the refresh event makes the
                            // listening list reload from the server.
                            EventUtils.postEvent(CouponLstFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                        }
                    });
                }
            }
        }).showDialog();
    }

    /**
     * Only the id is posted; no target status is sent, so the server decides which way the status
     * flips.
     */
    private void updateStatus(Context context, final Coupon bean) {
        new MsgDialog(context, bean.getStatus() == 0 ? "确定下架该优惠券？" : "确定上架该优惠券？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    RequestParams params = new RequestParams("https://api.shop.example/api/shop/coupon/updateStatus");
                    params.addParamter("id", bean.getId());
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response, String responseStr) {
                            AndroidUtils.toast(context, response.getMessage());
                            EventUtils.postEvent(CouponLstFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                        }
                    });
                }
            }
        }).showDialog();
    }

    /**
     * Holds one row's views and is the single click listener for the row, the status label and the
     * delete label.
     */
    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_money1)
        TextView tvMoney1;
        @BindView(R.id.tv_money2)
        TextView tvMoney2;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.bg)
        View bg;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            tvEdit.setOnClickListener(this);
            // tv_delete has no bound field, so it is looked up here just to attach the listener.
            itemView.findViewById(R.id.tv_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The coupon is fetched at click time by the holder's current adapter position, so it
            // matches what the row shows now, not what it showed when it was created.
            Coupon bean = getItem(getAdapterPosition());
            // Any clicked view other than the two labels, in practice the row itself, falls to the
            // default and opens the editor.
            switch (v.getId()) {
                case R.id.tv_edit:
                    updateStatus(v.getContext(), bean);
                    break;
                case R.id.tv_delete:
                    delete(v.getContext(), bean);
                    break;
                default:
                    edit(v.getContext(), bean);
                    break;
            }
        }
    }
}
