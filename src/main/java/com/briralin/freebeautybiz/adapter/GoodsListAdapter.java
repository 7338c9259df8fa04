/*
 * Binds Goods records to item_goods rows and handles row taps in one of two modes, fixed when the
 * adapter is built. In select mode each checkbox mirrors its item's isSelect flag, and a tap flips
 * that flag and rebinds the list. In the other mode the shelf and delete buttons each open a
 * MsgDialog. A confirmed dialog sends a request through post(), whose success shows the server
 * message and posts a refresh event under GoodsFragment's simple name. A tap elsewhere on the row
 * opens GoodsEditActivity.
 */
package com.briralin.freebeautybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.GoodsEditActivity;
import com.briralin.freebeautybiz.bean.Goods;
import com.briralin.freebeautybiz.fragment.GoodsFragment;
import com.briralin.freebeautybiz.utils.Constants;
import com.briralin.widget.dialog.MsgDialog;

/**
 * Service rows. Action 3 is select mode: a tap toggles the row's selection. Otherwise a tap edits
 * the service and the row's buttons put it on or off the shelf or delete it.
 */
public class GoodsListAdapter extends BaseListAdapter<Goods, GoodsListAdapter.Holder> {

    /**
     * Set once in the constructor and read by every Holder as it is built, so it decides which
     * views each row hides and which ones get listeners.
     */
    private boolean isSelectMode;

    /**
     * receiverName is read by AllGoodsFragment from the same intent; rows do not need it.
     */
    public GoodsListAdapter(int action, String receiverName) {
        // Only action 3 turns on select mode; any other value gives the edit, shelf and delete
        // behaviour.
        isSelectMode = action == 3;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_goods;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Goods item, int position) throws Exception {
        ImageLoader.getInstance().loadImage(item.getCdPicUrl(), holder.imageView, false);
        holder.tvName.setText(item.getCdName());
        holder.tvSales.setText("已售" + item.getCdSales());
        // The price goes through AndroidUtils.getMoneyStr and gets a yuan sign in front.
        holder.tvPrice.setText("￥" + AndroidUtils.getMoneyStr(item.getCdPracticalPrice()));
        // The checkbox only displays the model flag. In select mode a tap changes the flag and the
        // rebind updates the box; in the other mode the box is hidden.
        holder.checkBox.setChecked(item.isSelect());
        // The label names the action a tap will take, not the current state: cdPutaway 1 shows
        // "下架" and any other value shows "上架", matching the target that updateState computes.
        holder.btnPutaway.setText(item.getCdPutaway() == 1 ? "下架" : "上架");
    }

    /**
     * The target state is the opposite of the current one, as a string: cdPutaway 1 gives "0", and
     * any other value, such as 0 or 2, gives "1". The id and target are read before the dialog
     * opens and captured as finals, and nothing is sent unless the user confirms.
     */
    private void updateState(final Context context, Goods bean) {
        final String state = bean.getCdPutaway() == 1 ? "0" : "1";
        final String id = bean.getCdId();
        new MsgDialog(context, "1".equals(state) ? "确定上架该服务？" : "确定下架该服务？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    RequestParams params = new RequestParams(Constants.URL_COMMODITY_UPDATA_SATE);
                    params.addParamter("id", id);
                    params.addParamter("cdPutaway", state);
                    post(context, params);
                }
            }
        }).showDialog();
    }

    private void delete(final Context context, Goods bean) {
        final String id = bean.getCdId();
        new MsgDialog(context, "确定删除该服务？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    RequestParams params = new RequestParams(Constants.URL_REMOVE_COMMODITY);
                    params.addParamter("id", id);
                    post(context, params);
                }
            }
        }).showDialog();
    }

    /**
     * The shelf and delete paths both use this method. The list reloads only through the refresh
     * event posted in onSuccess, so a failed request leaves the rows as they were.
     */
    private void post(final Context context, RequestParams params) {
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, response.getMessage());
                EventUtils.postEvent(GoodsFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
            }
        });
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CheckBox checkBox;
        private ImageView imageView;
        private TextView tvName;
        private TextView tvSales;
        private TextView tvPrice;
        private TextView btnPutaway;

        public Holder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSales = (TextView) itemView.findViewById(R.id.tv_sales);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            btnPutaway = (TextView) itemView.findViewById(R.id.btn_putaway);
            View btnDelete = itemView.findViewById(R.id.btn_delete);
            itemView.setOnClickListener(this);
            // Select mode hides both action buttons and leaves only the row listener, so every tap
            // reaches the toggle branch. The other mode hides the checkbox and wires both buttons
            // to this holder.
            if (isSelectMode) {
                btnPutaway.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.GONE);
                btnPutaway.setOnClickListener(this);
                btnDelete.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            Goods bean = getItem(getAdapterPosition());
            if (isSelectMode) {
                bean.setIsSelect(!bean.isSelect());
                // The whole list is rebound so that the checkbox redraws from the flipped flag.
                notifyDataSetChanged();
            } else if (v.getId() == R.id.btn_putaway) {
                updateState(v.getContext(), bean);
            } else if (v.getId() == R.id.btn_delete) {
                delete(v.getContext(), bean);
            } else {
                // Taps on the row body land here; the edit screen gets the id and, under
                // GoodsEditActivity.TYPE_NAME, the value of getCdcName().
                Intent intent = new Intent(v.getContext(), GoodsEditActivity.class);
                intent.putExtra("id", bean.getCdId());
                intent.putExtra(GoodsEditActivity.TYPE_NAME, bean.getCdcName());
                v.getContext().startActivity(intent);
            }
        }
    }
}
