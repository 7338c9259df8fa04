/*
 * Binds Msg items to item_msg rows and shows the unread marker only while isRead() is false. A tap
 * on an unread row posts its id to URL_MSG_READ, and the row itself is not changed locally. Only
 * after a successful response is a refresh event posted under MsgFragment's simple name, so the
 * list reloads with the new state. Taps on rows already read do nothing.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Msg;
import com.briralin.freebeautybiz.fragment.MsgFragment;
import com.briralin.freebeautybiz.utils.Constants;

/**
 * Message rows; tapping an unread one marks it read and reloads the list.
 */
public class MsgAdapter extends BaseListAdapter<Msg, MsgAdapter.Holder> {

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_msg;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, Msg item, int position) throws Exception {
        holder.tvTitle.setText(item.getTitle());
        holder.tvTime.setText(item.getTime());
        holder.tvContent.setText(item.getContentText());
        holder.tvRead.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
    }

    /**
     * No dialog or toast is used here. If the request fails, the row stays marked unread because
     * nothing local was changed.
     */
    private void read(String id) {
        RequestParams params = new RequestParams(Constants.URL_MSG_READ);
        params.addParamter("id", id);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                EventUtils.postEvent(MsgFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
            }
        });
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvRead;

        public Holder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvRead = (TextView) itemView.findViewById(R.id.tv_read);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Msg bean = getItem(getAdapterPosition());
            // Read rows are skipped, so tapping them again sends nothing. An unread row tapped
            // twice before the reload arrives sends the request twice.
            if (!bean.isRead()) {
                read(bean.getId());
            }
        }
    }
}
