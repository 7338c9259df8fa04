/*
 * Shop categories shown as image and name rows. Editing opens AddClassifyActivity with the tapped
 * item. Selecting posts events through EventUtils and finishes the hosting activity. Deleting
 * sends a POST to the category delete endpoint and removes the row only inside the success
 * callback.
 */
package com.briralin.freebeautybiz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.image.ImageLoader;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.AddClassifyActivity;
import com.briralin.freebeautybiz.activity.ClassifyManagerActivity;
import com.briralin.freebeautybiz.bean.Classify;
import com.briralin.widget.dialog.MsgDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Category list whose tap behaviour depends on action: ACTION_SHOW edits and ACTION_SELECT selects. A long press
 * deletes in either mode.
 */
public class ClassifyListAdapter extends BaseListAdapter<Classify, ClassifyListAdapter.Holder> {

    /**
     * Compared against ClassifyManagerActivity.ACTION_SHOW and ACTION_SELECT in onClick; any other
     * value makes taps do nothing.
     */
    private int action;
    /**
     * Passed unchanged to AddClassifyActivity under ClassifyManagerActivity.LAST when editing.
     */
    private Classify lastClassify;
    /**
     * Event receiver for a selection; when it is null, select posts nothing and only finishes the
     * activity.
     */
    private String receiverName;

    public ClassifyListAdapter(int action, Classify lastClassify,String receiverName) {
        this.action = action;
        this.lastClassify = lastClassify;
        this.receiverName = receiverName;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_classify;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Classify item, int position) throws Exception {
        ImageLoader.getInstance().loadImage(item.getCdcPicFullPath(), holder.imageView, false, false);
        holder.textView.setText(item.getCdcName());
    }


    /**
     * 选择分类，通知接收方并关闭分类管理页
     *
     */
    private void select(Context context, Classify classify) {
        // Two events go out from one EventReceiver. The first sends ACTION_SELECT to receiverName
        // with the chosen category under "bean". After renaming and changing the action, the
        // second sends ACTION_FINISH to ClassifyManagerActivity and carries the same map.
        if (receiverName != null) {
            EventReceiver receiver = new EventReceiver(receiverName);
            receiver.setAction(ClassifyManagerActivity.ACTION_SELECT);
            Map<String, Object> map = new HashMap<>();
            map.put("bean", classify);
            receiver.setMap(map);
            EventUtils.postEvent(receiver);

            receiver.setReceiverName(ClassifyManagerActivity.class.getSimpleName());
            receiver.setAction(BaseActivity.ACTION_FINISH);
            EventUtils.postEvent(receiver);
        }
        ((Activity) context).finish();
    }

    /**
     * 删除
     *
     * @param index
     */
    private void delete(Context context, final int index) {
        // Nothing is sent until the user confirms, and the item is looked up from index only at
        // that point.
        MsgDialog msgDialog = new MsgDialog(context, "删除该分类？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    // The server is sent the category's cdcId as the id parameter.
                    RequestParams params = new RequestParams("https://api.shop.example/api/shop/category/del");
                    final Classify classify = getItem(index);
                    params.addParamter("id", classify.getCdcId());
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response, String responseStr) {
                            // The row is found again when the response arrives, since another
                            // deletion may have moved it.
                            getList().remove(classify);
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        // Button labels are set on the dialog before showDialog so they appear when it opens.
        msgDialog.setSureText("删除分类");
        msgDialog.setCancelText("保持不变");
        msgDialog.showDialog();
    }

    private void update(Context context, int index) {
        Intent intent = new Intent(context, AddClassifyActivity.class);
        // Sends the tapped category under "bean" and lastClassify under LAST; this call leaves the
        // list here unchanged.
        intent.putExtra("bean", getItem(index));
        intent.putExtra(ClassifyManagerActivity.LAST, lastClassify);
        context.startActivity(intent);
    }

    final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.iv)
        ImageView imageView;
        @BindView(R.id.tv)
        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Fetched before the branch because select needs the object, while update takes the
            // position and fetches the item again.
            Classify classify = getItem(getAdapterPosition());
            if (action == ClassifyManagerActivity.ACTION_SHOW) {
                update(v.getContext(), getAdapterPosition());
            } else if (action == ClassifyManagerActivity.ACTION_SELECT) {
                select(v.getContext(), classify);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            delete(v.getContext(), getAdapterPosition());
            // True marks the press as handled, so no tap follows it.
            return true;
        }
    }
}
