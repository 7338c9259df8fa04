/*
 * Shows the time slots of one weekday row in a grid and lets the user edit or delete them. The
 * slot list comes only from setmList, which the parent adapter calls with the row's own list, so
 * edits and removals here change the parent's data. A tap opens two chained time pickers that
 * rewrite the slot's start and end, and a long press asks for confirmation and then removes the
 * slot.
 */
package com.briralin.freebeautybiz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briralin.base.BaseListAdapter;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.TimeLst;
import com.briralin.wheelview.TimePickerWindow;
import com.briralin.widget.dialog.MsgDialog;

import java.util.List;

public class AddTimeChildAdapter extends BaseListAdapter<TimeLst, AddTimeChildAdapter.Holder> {
    /**
     * Shared with the parent row's TimeLst; it stays null until setmList is first called, which
     * leaves the grid empty.
     */
    private List<TimeLst> mList;

    public void setmList(List<TimeLst> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    private Context context;

    public AddTimeChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_add_time_child;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Text is read from mList at position; for example, start "09:30" and end "12:00" show
        // "09:30~12:00". For this reason bindHolder below stays empty.
        if (mList != null) ((Holder) holder).textView1.setText(mList.get(position).getStart() + "~" + mList.get(position).getEnd());
    }

    @Override
    public int getItemCount() {
        // Sized by mList, so a null list yields zero cells.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void bindHolder(Holder holder, TimeLst item, int position) throws Exception {

    }

    final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textView1)
        TextView textView1;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            //长按删除
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new MsgDialog(context, "删除？").setclickListener(new MsgDialog.MsgDialogClick() {
                        @Override
                        public void buttonClick(boolean bt) {
                            if (bt) {
                                // Removes from the shared list, so the slot also disappears from
                                // the parent TimeLst.
                                mList.remove(getAdapterPosition());
                                notifyDataSetChanged();
                            }
                        }
                    }).showDialog();
                    // Returning true consumes the long press, so onClick does not also run when the
                    // finger lifts.
                    return true;
                }
            });
        }

        @Override
        public void onClick(View v) {

            // The end picker opens from the start picker's callback, and the slot changes only in
            // the end callback, with both times written as hour:minute.
            TimePickerWindow timePickerWindow = new TimePickerWindow(context);
            timePickerWindow.setTitles(new String[]{"开始时间"}).show();
            timePickerWindow.setOnTimeSelectListener(new TimePickerWindow.OnTimeSelectListener() {
                @Override
                public void OnTimeSelect(final String hour, final String minu) {
                    TimePickerWindow timePickerWindow = new TimePickerWindow(context);
                    timePickerWindow.setTitles(new String[]{"结束时间"}).show();
                    timePickerWindow.setOnTimeSelectListener(new TimePickerWindow.OnTimeSelectListener() {
                        @Override
                        public void OnTimeSelect(String endHour, String endMinu) {
                            // The position is read when the end time arrives, so the slot edited
                            // is the one now at this holder's place.
                            mList.get(getAdapterPosition()).setStart(hour + ":" + minu);
                            mList.get(getAdapterPosition()).setEnd(endHour + ":" + endMinu);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }

    }
}
