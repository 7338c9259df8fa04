/*
 * Binds Comment items to item_my_comment rows for display only; the holder sets no click
 * listeners.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.image.ImageLoader;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Comment;

/**
 * Review rows: reviewer, time, stars and text.
 */
public class MyCommentAdapter extends BaseListAdapter<Comment, MyCommentAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_my_comment;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Comment item, int position) throws Exception {
        // The head image is loaded with the third argument true, while the service and order
        // images in these adapters pass false.
        ImageLoader.getInstance().loadImage(item.getFromUsPic(), holder.ivHead, true);
        holder.tvName.setText(item.getFromUsername());
        holder.tvTime.setText(item.getCrTime());
        // One "★" per point of getStar(): a rating of 4 gives "★★★★", and zero or less leaves the
        // view empty. No hollow stars pad out the rest.
        String stars = "";
        for (int i = 0; i < item.getStar(); i++) {
            stars += "★";
        }
        holder.tvStar.setText(stars);
        holder.tvContent.setText(item.getContentText());
    }

    public final class Holder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvStar;
        private TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvStar = (TextView) itemView.findViewById(R.id.tv_star);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
