/*
 * Lists transaction records, one row each with a memo, a formatted time, a signed amount and a
 * payment result label. Views are looked up by id once in the holder constructor and reused on
 * each bindHolder call. A long press on a row maps its adapter position through getRelPosition and
 * passes the result to deleteRec.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.utils.DateUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.TranRec;

public class TranRecAdapter extends BaseListAdapter<TranRec, TranRecAdapter.Holder> {
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_tran_rec;
    }


    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, TranRec item, int position) throws Exception {
        holder.textView1.setText(item.getUwrMemo());
        holder.textView2.setText(DateUtils.getDateTimeString(item.getUwrTm()));
        // A type of 1 gives a plus sign and any other type gives a minus, so an amount of 50 with
        // type 2 shows as "-￥50".
        holder.textView3.setText((item.getUwrType() == 1 ? "+￥" : "-￥") + item.getUwrAmt());
        // Only a pay status of 1 shows the success label; every other value, 0 included, shows the
        // failure label.
        holder.textViewStatus.setText(item.getPayStatus() == 1 ? "交易成功" : "交易失败");
    }


    private void deleteRec(int position) {
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        private TextView textView1;
        private TextView textView2;
        private TextView textView3;
        private TextView textViewStatus;

        public Holder(View itemView) {
            super(itemView);
            this.textView1 = (TextView) itemView.findViewById(R.id.tv1);
            this.textView2 = (TextView) itemView.findViewById(R.id.tv2);
            this.textView3 = (TextView) itemView.findViewById(R.id.tv3);
            this.textViewStatus = (TextView) itemView.findViewById(R.id.tv_status);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public boolean onLongClick(View view) {

            deleteRec(getRelPosition(getAdapterPosition()));

            // Returning false leaves the long press unconsumed.
            return false;
        }

    }
}
