/*
 * Binds Jishi records to item_jishi rows and handles taps on three targets through one listener.
 * The Context passed to the constructor is used for dialogs, toasts and starting activities.
 * Delete asks through a MsgDialog and, once confirmed, posts the id to URL_JISHI_REMOVE. On
 * success it shows the server message and posts a refresh event under JishiLstActivity's simple
 * name. The serve button passes only the id to JishiServeActivity, while a tap on the row passes
 * the whole bean to AddJishiActivity.
 */
package com.briralin.freebeautybiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.briralin.freebeautybiz.activity.AddJishiActivity;
import com.briralin.freebeautybiz.activity.JishiLstActivity;
import com.briralin.freebeautybiz.activity.JishiServeActivity;
import com.briralin.freebeautybiz.bean.Jishi;
import com.briralin.freebeautybiz.utils.Constants;
import com.briralin.widget.dialog.MsgDialog;

/**
 * Technician rows. A tap edits the technician, btn_serve opens the services they give, and
 * btn_delete removes them after confirmation.
 */
public class JishiLstAdapter extends BaseListAdapter<Jishi, JishiLstAdapter.Holder> {

    /**
     * Kept for the adapter's lifetime and used instead of the clicked view's context, so dialogs
     * and new screens open from the context given at construction.
     */
    private Context context;

    /**
     * The action is taken for the call's sake only; every row behaves the same.
     */
    public JishiLstAdapter(Context context, int action) {
        this.context = context;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_jishi;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Jishi item, int position) throws Exception {
        ImageLoader.getInstance().loadImage(item.getImgUrl(), holder.imageView, false);
        holder.tvName.setText(item.getName());
        // The badge shows only when getIsStar() is exactly 1.
        holder.tvIsStar.setVisibility(item.getIsStar() == 1 ? View.VISIBLE : View.GONE);
        // One "★" per unit of getStarNum(): 3 gives "★★★", and zero or a negative count leaves the
        // text empty.
        String stars = "";
        for (int i = 0; i < item.getStarNum(); i++) {
            stars += "★";
        }
        holder.tvStar.setText(stars);
        holder.tvTabs.setText(item.getTabs());
        holder.tvProfile.setText(item.getProfile());
    }

    /**
     * Only the id is captured, as a final, for the dialog callback. The request is sent only if
     * the user confirms, and only a successful response triggers the toast and the reload.
     */
    private void delete(final String id) {
        new MsgDialog(context, "确定删除该技师？").setclickListener(new MsgDialog.MsgDialogClick() {
            @Override
            public void buttonClick(boolean bt) {
                if (bt) {
                    RequestParams params = new RequestParams(Constants.URL_JISHI_REMOVE);
                    params.addParamter("id", id);
                    HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean response, String responseStr) {
                            AndroidUtils.toast(context, response.getMessage());
                            EventUtils.postEvent(JishiLstActivity.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                        }
                    });
                }
            }
        }).showDialog();
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView tvName;
        private TextView tvIsStar;
        private TextView tvStar;
        private TextView tvTabs;
        private TextView tvProfile;

        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvIsStar = (TextView) itemView.findViewById(R.id.tv_isStar);
            tvStar = (TextView) itemView.findViewById(R.id.tv_star);
            tvTabs = (TextView) itemView.findViewById(R.id.tv_tabs);
            tvProfile = (TextView) itemView.findViewById(R.id.tv_profile);
            // The row and both buttons share this holder as their listener. onClick tells them
            // apart by view id, and any id other than the two buttons means the row itself.
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.btn_serve).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Jishi bean = getItem(getAdapterPosition());
            if (v.getId() == R.id.btn_delete) {
                delete(bean.getId());
            } else if (v.getId() == R.id.btn_serve) {
                Intent intent = new Intent(context, JishiServeActivity.class);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, AddJishiActivity.class);
                // The putExtra overloads accept an object like this only if Jishi is Serializable
                // or Parcelable.
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        }
    }
}
