/*
 * Shows a list of weekday ranges. Each row is a TimeLst whose start and end are weekday labels and
 * whose getTimeList() holds slot TimeLst objects with hour:minute start and end values. The slots
 * appear in a nested AddTimeChildAdapter laid out as a three-column grid. The row's buttons add a
 * slot through two chained time pickers, delete the row after a confirm dialog, or reset the
 * weekday range through two chained wheels. The child adapter is given the row's own slot list, so
 * edits made there change the parent item directly.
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
import com.briralin.wheelview.WheelWindow;
import com.briralin.widget.MyGridLayoutManager;
import com.briralin.widget.dialog.MsgDialog;

public class AddTimeAdapter extends BaseListAdapter<TimeLst, AddTimeAdapter.Holder> {

    private Context context;
    //滚轮可选的周一到周日
    private String[][] weekStr = new String[][]{new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}};

    public AddTimeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_add_time;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        return new Holder(view);
    }

    @Override
    public void bindHolder(Holder holder, TimeLst item, int position) throws Exception {
        // Shows the weekday range; for example, start 周一 and end 周五 give "周一至周五".
        holder.textView1.setText(item.getStart() + "至" + item.getEnd());
        // Passes the item's own slot list, so a recycled holder's grid switches to this row's
        // slots and child edits write back into item.
        holder.iAdapter.setmList(item.getTimeList());
    }


    final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.btn1)
        TextView btn1;
        @BindView(R.id.btn2)
        TextView btn2;
        @BindView(R.id.btn3)
        TextView btn3;
        @BindView(R.id.recyclerView1)
        RecyclerView recyclerView1;

        AddTimeChildAdapter iAdapter;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // All four targets share onClick, which branches on the view id; a tap on the row
            // itself matches no case and does nothing.
            itemView.setOnClickListener(this);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);

            //时间段用嵌套的recyclerView展示
            recyclerView1.setLayoutManager(new MyGridLayoutManager(context, 3));

            iAdapter = new AddTimeChildAdapter(context);
            recyclerView1.setAdapter(iAdapter);
        }

        @Override
        public void onClick(View v) {
            // Read once at click time; the add branch keeps this reference, while the delete and
            // weekday branches look the position up again in their later callbacks.
            final TimeLst item = getItem(getAdapterPosition());
            switch (v.getId()) {
                case R.id.btn1://添加时间
                    // The end picker opens only from the start picker's callback, and the slot is
                    // added only after both; for example, "09","30" then "12","00" give start
                    // "09:30" and end "12:00".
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
                                    TimeLst timeLst = new TimeLst();
                                    timeLst.setStart(hour + ":" + minu);
                                    timeLst.setEnd(endHour + ":" + endMinu);
                                    item.getTimeList().add(timeLst);
                                    // Rebinding every row calls bindHolder, which hands the grown
                                    // list to the child adapter and refreshes the nested grid.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    break;
                case R.id.btn2://删除该项
                    new MsgDialog(context, "删除？").setclickListener(new MsgDialog.MsgDialogClick() {
                        @Override
                        public void buttonClick(boolean bt) {
                            if (bt) {
                                // Removes by the position current when the user confirms, not when
                                // the button was pressed.
                                getList().remove(getAdapterPosition());
                                notifyDataSetChanged();
                            }
                        }
                    }).showDialog();
                    break;
                case R.id.btn3://编辑周一到周日

                    // Same two-step pattern for weekdays: the end-day wheel opens from the
                    // start-day callback, and the row's range changes only after both; its slot
                    // list is kept.
                    new WheelWindow(context).setTitles(new String[]{"开始时间"}).setData(weekStr).
                            setOnWheelWindowSelectListener(new WheelWindow.OnWheelWindowSelectListener() {
                        @Override
                        public void onWheelWindowSelect(int[] index, final String[] text) {
                            new WheelWindow(context).setTitles(new String[]{"结束时间"}).setData(weekStr).
                                    setOnWheelWindowSelectListener(new WheelWindow.OnWheelWindowSelectListener() {
                                @Override
                                public void onWheelWindowSelect(int[] index, String[] endText) {
                                    getItem(getAdapterPosition()).setStart(text[0]);
                                    getItem(getAdapterPosition()).setEnd(endText[0]);
                                    notifyDataSetChanged();
                                }
                            }).show();
                        }
                    }).show();

                    break;
            }
        }
    }
}
