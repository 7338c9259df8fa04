/*
 * Runs the form for creating or editing a coupon and posts it to the shop's coupon save endpoint.
 * onCreate builds two pick lists and a date picker, then setData fills the form when the intent
 * carries a Coupon under "bean", which switches the screen to edit mode. Picker callbacks write
 * the chosen labels into the TextViews and keep the chosen list positions in way and type. submit
 * checks the fields in a fixed order, sends them as request parameters, and on success posts a
 * refresh event for the coupon list.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.DateUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.Coupon;
import com.briralin.freebeautybiz.fragment.CouponLstFragment;
import com.briralin.wheelview.DatePickerWindow;
import com.briralin.widget.dialog.ListDialog;
import com.briralin.widget.dialog.TipsDialog;

import java.util.Calendar;

public class AddCouponActivity extends BaseActivity implements ListDialog.OnDialogItemClick, DatePickerWindow.OnDateSelectListener {
    @BindView(R.id.et_dec)
    EditText etDec;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_sum)
    EditText etSum;
    @BindView(R.id.et_type_money)
    EditText etTypeMoney;
    @BindView(R.id.item_type_money)
    View itemTypeMoney;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_way)
    TextView tvWay;
    private ListDialog typeDialog, wayDialog;
    /**
     * -1 means no choice has been made yet. Submit checks this for both way and type.
     */
    private int way = -1;
    private int type = -1;
    private DatePickerWindow datePickerWindow;
    /**
     * Non-null only when the screen was opened for editing; submit then sends its id and the
     * success text reads as an edit.
     */
    private Coupon coupon;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_add_coupon;
    }

    @Override
    public String getActionBarText() {
        return "添加优惠券";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Positions in this array are the scWay values sent to the server: 0 is claim on
        // registration, 1 is claim in the shop.
        wayDialog = new ListDialog(context).setOnDialogItemClick(this).setData(new String[]{"注册时领取", "店铺领取"});
        // The way list gets its own listener so a pick sets tvWay and way; the type list below
        // keeps this activity as its listener and goes through onDialogItemClick.
        wayDialog.setOnDialogItemClick(new ListDialog.OnDialogItemClick() {
            @Override
            public void onDialogItemClick(int position, String text) {
                tvWay.setText(text);
                way = position;
            }
        });
        // Type position 0 is usable anywhere, position 1 needs a minimum spend and shows the
        // threshold row.
        typeDialog = new ListDialog(context).setOnDialogItemClick(this).setData(new String[]{"通用", "满金额可用"});
        datePickerWindow = new DatePickerWindow(context).setOnDateSelectListener(this);
        setData();
    }

    private void setData() {
        coupon = (Coupon) getIntent().getSerializableExtra("bean");
        if (coupon != null) {
            setTitle("编辑优惠券");
            // Number fields are turned into text with + "" so that setText takes a String and not
            // an int resource id.
            etMoney.setText(coupon.getCut() + "");
            way = coupon.getScWay();
            // Maps the stored codes back to the same labels the lists use, so any code other than
            // 0 shows the second label.
            tvWay.setText(way == 0 ? "注册时领取" : "店铺领取");
            type = coupon.getType();
            tvType.setText(type == 0 ? "通用" : "满金额可用");
            itemTypeMoney.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            if (type == 1) {
                etTypeMoney.setText(coupon.getMax() + "");
            }
            etSum.setText(coupon.getOriginate() + "");
            // Stored dates carry a time after a space; only the part before the first space is
            // shown, which matches the format submit sends back with " 00:00:00".
            tvDate1.setText(coupon.getStartDate().split(" ")[0]);
            tvDate2.setText(coupon.getEndDate().split(" ")[0]);
            etNum.setText(coupon.getLimitCount() + "");
            etDec.setText(coupon.getMemo());
            ((Button) findViewById(R.id.bt_submit)).setText("保存");
        }
    }

    @OnClick(R.id.item_way)
    public void setWay() {
        wayDialog.showDialog();
    }

    @OnClick(R.id.item_type)
    public void setType() {
        typeDialog.showDialog();
    }

    @Override
    public void onDialogItemClick(int position, String text) {
        tvType.setText(text);
        type = position;
        itemTypeMoney.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Tells onDateSelect which field to fill: 0 for the start date, 1 for the end date.
     */
    private int date;

    @OnClick({R.id.item_date1, R.id.item_date2})
    public void setDate(View view) {
        if (view.getId() == R.id.item_date1) {
            date = 0;
        } else if (view.getId() == R.id.item_date2) {
            // An end date cannot be picked until a start date exists, because onDateSelect
            // compares the end against it.
            if (tvDate1.length() == 0) {
                AndroidUtils.toast(context, "请选择开始时间");
                return;
            }
            date = 1;
        }
        datePickerWindow.show();
    }

    @Override
    public void onDateSelect(String year, String month, String day) {
        // Rejects a start date before today by comparing year, then month, then day; today itself
        // is accepted. Calendar.MONTH counts from 0, hence the + 1. For example, with today as
        // month 3 day 10, a pick of 3/9 gets the error and 3/10 is shown.
        if (date == 0) {
            if (Calendar.getInstance().get(Calendar.YEAR) > Integer.valueOf(year)) {
                new TipsDialog(context, "不能早于当前时间").showError();
            } else if (Calendar.getInstance().get(Calendar.YEAR) == Integer.valueOf(year)) {
                if (Calendar.getInstance().get(Calendar.MONTH) + 1 > Integer.valueOf(month)) {
                    new TipsDialog(context, "不能早于当前时间").showError();
                } else if (Calendar.getInstance().get(Calendar.MONTH) + 1 == Integer.valueOf(month)) {
                    if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > Integer.valueOf(day)) {
                        new TipsDialog(context, "不能早于当前时间").showError();
                    } else {
                        tvDate1.setText(year + "-" + month + "-" + day);
                    }
                } else {
                    tvDate1.setText(year + "-" + month + "-" + day);
                }
            } else {
                tvDate1.setText(year + "-" + month + "-" + day);
            }
        } else {
            tvDate2.setText(year + "-" + month + "-" + day);
            // Compares the two texts as strings; if the start sorts after the end, the end date is
            // cleared so the user must pick again.
            if (tvDate1.getText().toString().compareTo(tvDate2.getText().toString()) > 0) {
                AndroidUtils.toast(context, "开始时间不能大于结束时间");
                tvDate2.setText("");
            }
        }
    }

    @OnClick(R.id.bt_submit)
    public void submit() {
        // The first failing check shows a toast and nothing is sent. type and way are checked
        // first because -1 means no pick has been made.
        if (type == -1) {
            AndroidUtils.toast(context, "请选择使用条件");
        } else if (way == -1) {
            AndroidUtils.toast(context, "请选择领取方式");
        } else if (etMoney.length() == 0) {
            AndroidUtils.toast(context, "请输入优惠券金额");
        } else if (etSum.length() == 0) {
            AndroidUtils.toast(context, "请输入优惠券数量");
        } else if (type == 1 && etTypeMoney.length() == 0) {
            AndroidUtils.toast(context, "请输入满减金额");
        } else if (type == 1 && etTypeMoney.length() != 0 && AndroidUtils.getMoney(etMoney.getText().toString()) > AndroidUtils.getMoney(etTypeMoney.getText().toString())) {
            AndroidUtils.toast(context, "满减金额需大于优惠金额");
        } else if (tvDate1.length() == 0) {
            AndroidUtils.toast(context, "请选择开始时间");
        } else if (tvDate2.length() == 0) {
            AndroidUtils.toast(context, "请选择结束时间");
        } else if (DateUtils.getDateLong(tvDate1.getText().toString()) > DateUtils.getDateLong(tvDate2.getText().toString())) {
            AndroidUtils.toast(context, "开始时间不能大于结束时间");
        } else if (etNum.length() == 0) {
            AndroidUtils.toast(context, "请输入限领数量");
        } else if (etDec.length() == 0) {
            AndroidUtils.toast(context, "请输入优惠说明");
        } else {
            RequestParams params = new RequestParams("https://api.shop.example/api/shop/coupon/saveOrUpdate");
            // The id is sent only when editing. Without it the same endpoint creates a new coupon.
            if (coupon != null) {
                params.addParamter("id", coupon.getId());
            }
            params.addParamter("startDate", tvDate1.getText().toString() + " 00:00:00");
            params.addParamter("endDate", tvDate2.getText().toString() + " 00:00:00");
            params.addParamter("cut", etMoney.getText().toString());
            params.addParamter("limitCount", etNum.getText().toString());
            params.addParamter("memo", etDec.getText().toString());
            params.addParamter("type", type + "");
            params.addParamter("scWay", way + "");
            params.addParamter("originate", etSum.getText().toString());
            // max goes only with type 1; a general coupon sends no threshold even if the hidden
            // field still holds text.
            if (type == 1) {
                params.addParamter("max", etTypeMoney.getText().toString());
            }
            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    new TipsDialog(context, coupon == null ? "添加成功" : "编辑成功").isFinishActivity(true).showSuccess();
                    // Posts ACTION_REFRESH under the list fragment's simple class name.
                    // AddJishiActivity posts the same code for its own list.
                    EventUtils.postEvent(CouponLstFragment.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
                }
            });
        }
    }

}
