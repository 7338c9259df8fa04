/*
 * Lists service entries in one of two modes, fixed when the adapter is built. ACTION_SHOW hides
 * the check box and its button deletes the service after confirmation. ACTION_SELECT_MORE shows a
 * check box and its button adds the service at once. Each row displays the nested Goods returned
 * by getInfo, while the outer item holds the selection flag and the id used for deletion. del and
 * saveOrUpdate both post to the server, toast on success and post refresh events to
 * JishiServeLst0Fragment and JishiServeLstFragment.
 */
package com.briralin.freebeautybiz.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.briralin.base.image.ImageLoader;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Goods;
import com.briralin.freebeautybiz.fragment.JishiServeLst0Fragment;
import com.briralin.freebeautybiz.fragment.JishiServeLstFragment;
import com.briralin.widget.CheckBox;
import com.briralin.widget.RoundImageView;
import com.briralin.widget.dialog.MsgDialog;

public class JishiServeLstAdapter extends BaseListAdapter<Goods, JishiServeLstAdapter.Holder> {

    /**
     * Used for dialogs and toasts. saveOrUpdate casts it to Activity, so a non-Activity context
     * makes that call throw ClassCastException.
     */
    private Context context;
    /**
     * Set only in the constructors and never changed. Holders read it when they are created, and
     * bindHolder and onClick read it on every call.
     */
    private int action;

    /**
     * Holder and onClick test for ACTION_SHOW, while bindHolder tests for ACTION_SELECT_MORE.
     * These two constants are therefore the only values for which the button label and the
     * button's behaviour agree.
     */
    public static final int ACTION_SHOW = 11398657;
    public static final int ACTION_SELECT_MORE = 11398658;

    public JishiServeLstAdapter(Context context) {
        this.context = context;
        action = ACTION_SHOW;
    }

    public JishiServeLstAdapter(Context context, int action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_jishi_serve_lst;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Goods item, int position) throws Exception {
        if (action == ACTION_SELECT_MORE) {//选择服务
            holder.btn1.setText("选择该服务");
        } else {//ACTION_SHOW 详情
            holder.btn1.setText("删除该服务");
        }
        // The visible fields come from the nested goods, not from item itself.
        Goods goods = item.getInfo();
        ImageLoader.getInstance().loadImage(goods.getCdPicUrl(), holder.imageView1, false);
        holder.textView1.setText(goods.getCdName());
        holder.textView2.setText(goods.getCdSales());
        // The price is formatted by getMoneyStr and prefixed with the yen sign.
        holder.textView3.setText("￥" + AndroidUtils.getMoneyStr(goods.getCdPracticalPrice()));
        // The check state is reapplied on every bind, so a recycled row shows this item's
        // selection rather than the previous item's.
        holder.checkBox1.setIsCheck(item.isSelect());
    }

    /**
     * This receives the outer entry's id, whereas saveOrUpdate sends the nested goods' cdId. The
     * two requests identify services differently.
     */
    private void del(String id) {
        RequestParams params = new RequestParams("https://api.shop.example/api/shop/jishiSer/remove");
        params.addParamter("id", id);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, "删除成功");
                EventUtils.postEvent(JishiServeLst0Fragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                EventUtils.postEvent(JishiServeLstFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
            }
        });
    }

    /**
     * jId is read from the "id" extra of the hosting Activity's intent, and cdId is the chosen
     * service, so the entry is attached to whatever id opened that screen.
     */
    public void saveOrUpdate(String id) {
        RequestParams params = new RequestParams("https://api.shop.example/api/shop/jishiSer/saveOrUpdate");
        params.addParamter("jId", ((Activity) context).getIntent().getStringExtra("id"));
        params.addParamter("cdId", id);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                AndroidUtils.toast(context, "添加成功");
                EventUtils.postEvent(JishiServeLst0Fragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                EventUtils.postEvent(JishiServeLstFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
            }
        });
    }

    final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.checkBox1)
        CheckBox checkBox1;
        @BindView(R.id.imageView1)
        RoundImageView imageView1;
        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.textView2)
        TextView textView2;
        @BindView(R.id.textView3)
        TextView textView3;
        @BindView(R.id.btn1)
        TextView btn1;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            btn1.setOnClickListener(this);
            // The mode is fixed, so check-box visibility and its listener are set once per holder
            // instead of on each bind.
            if (action == ACTION_SHOW) {//详情
                checkBox1.setVisibility(View.GONE);
            } else {//选择服务
                checkBox1.setVisibility(View.VISIBLE);
                checkBox1.setOnCheckListener(new CheckBox.OnCheckListener() {
                    @Override
                    public void onCheck(boolean isCheck) {
                        // The check goes into the item at the holder's current position, so it
                        // survives scrolling because bindHolder restores it.
                        Goods bean = getItem(getAdapterPosition());
                        bean.setIsSelect(isCheck);
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            // This is final so the anonymous dialog listener can read it.
            final Goods bean = getItem(getAdapterPosition());
            if (v.getId() == R.id.btn1) {
                if (action == ACTION_SHOW) {//详情 删除
                    new MsgDialog(context, "删除该服务？").setclickListener(new MsgDialog.MsgDialogClick() {
                        @Override
                        public void buttonClick(boolean bt) {
                            if (bt) {
                                del(bean.getId());
                            }
                        }
                    }).showDialog();
                } else {//选择服务
                    // In selection mode the button adds the service right away, with no
                    // confirmation.
                    saveOrUpdate(bean.getInfo().getCdId());
                }
            } else {
                // In selection mode a row tap flips the flag, and notifyDataSetChanged rebinds
                // every row so the check box shows it. In ACTION_SHOW mode a row tap does nothing.
                if (action != ACTION_SHOW) {//选择服务
                    bean.setIsSelect(!bean.isSelect());
                    notifyDataSetChanged();
                }
            }
        }
    }
}
