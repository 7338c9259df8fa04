/*
 * Withdraws wallet money to a chosen payout method. On create it wires four method rows to onClick
 * and fetches the available balance into uwBalance and textView1. Tapping a row moves the visible
 * point marker and stores payWay. The confirm button, when payWay is 1, first asks the server
 * whether a payout account is bound, and only then runs withraw, which checks the amount against
 * 0.1 and uwBalance before posting it. A successful withdrawal asks TransitionRecActivity to
 * refresh and closes this screen.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.briralin.freebeautybiz.R;
import com.briralin.widget.dialog.MsgDialog;

import java.util.Map;

/**
 * 钱包提现
 */
public class OutpourActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.editText1) TextView editText1;
    @BindView(R.id.textView1) TextView textView1; //可用余额
    /**
     * Markers for the four rows, indexed 0 to 3 in the same order as item1 to item4; payWay is
     * used directly as an index into this array.
     */
    private ImageView[] points;

    private double uwBalance; //可用余额
    /**
     * onClick hides points[payWay] before showing the new marker, so payWay has to name the marker
     * currently visible.
     */
    private int payWay=1; //支付方式

    @Override
    public int getLayoutRes() {
        return R.layout.activity_outpour;
    }

    @Override
    public String getActionBarText() {
        return "钱包提现";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        findByUser();
    }

    private void initView() {
        int[] iv = {R.id.iv_point1, R.id.iv_point2, R.id.iv_point3, R.id.iv_point4};
        int[] item = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        points = new ImageView[iv.length];
        for (int i = 0; i< iv.length; i++) {
            points[i] = (ImageView) findViewById(iv[i]);
            findViewById(item[i]).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // item2 maps to 1 and item3 to 2; item1, item4 and any other view also give 1. Example:
        // with payWay 1, tapping item3 gives temp 2, hides marker 1, shows marker 2 and sets
        // payWay to 2.
        int temp = 1;//支付方式
        if (view.getId() == R.id.item2) {//支付宝
            temp = 1;
        } else if (view.getId() == R.id.item3){
            temp = 2;
        }
        if (temp != payWay) {
            points[payWay].setVisibility(View.GONE);
            points[temp].setVisibility(View.VISIBLE);
            payWay = temp;
        }
    }

    @OnClick(R.id.btn_sure)//确定
    public void onSure() {
        // Only payWay 1 leads anywhere: it checks the account binding before withdrawing.
        switch (payWay) {
            case 1://验证支付宝是否绑定
                checkAliInfo();
                break;
        }
    }

    private void withraw() {
        // Checks run in order: empty input, amount below 0.1, amount above the cached balance; the
        // first failure toasts and stops. Example: balance 50.0 and input 80 pass the first two
        // checks and stop at the third.
        if (editText1.length() == 0) {
            AndroidUtils.toast(context, "请输入提现金额");
        } else {
            double d = AndroidUtils.getMoney(editText1.getText().toString());
            if (d < 0.1) {
                AndroidUtils.toast(context, "提现金额需大于0.1元");
            }else if(uwBalance<d){
                AndroidUtils.toast(context, "提现金额不能大于可用余额");
            } else {
                RequestParams params = new RequestParams("https://api.shop.example/api/admin/wallet/withraw");
                // Sends the text as typed, not the parsed value d.
                params.addParamter("money", editText1.getText().toString());
                HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean response, String responseStr) {
                        AndroidUtils.toast(context, response.getMessage());
                        EventUtils.postEvent(TransitionRecActivity.class.getSimpleName(), BaseActivity.ACTION_REFRESH);//刷新列表
                        // Closes right after a success, so the refreshed record list is what the
                        // user sees next.
                        finish();//返回列表
                    }
                });
            }
        }
    }

    private void checkAliInfo(){
        RequestParams params = new RequestParams("https://api.shop.example/api/admin/wallet/checkAliInfo");
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                // The binding state is read by searching the raw response text for "true", not
                // from a parsed field. Otherwise the user is offered BindAliPayActivity, and the
                // withdrawal is not started again after binding.
                if (responseStr.contains("true")){
                    withraw();
                }else {
                    new MsgDialog(context, "暂未绑定支付宝，现在绑定？").setclickListener(new MsgDialog.MsgDialogClick() {
                        @Override
                        public void buttonClick(boolean bt) {
                            if (bt){
                                Intent intent = new Intent(context, BindAliPayActivity.class);
                                startActivity(intent);
                            }
                        }
                    }).showDialog();
                }
            }
        });

    }

    private void findByUser() {
        RequestParams params = new RequestParams("https://api.shop.example/api/app/wallet/findByUser");
        HttpUtils.getInstance().get(params, new CommonCallback<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> response, String responseStr) {
                // uwBalance is the limit withraw compares against; a missing value becomes 0.0, so
                // every amount is then refused. The cast requires the parsed number to be a
                // Double.
                Map<String, Object> data = (Map<String, Object>) response.get("data");
                if (data.get("uwBalance") == null)
                    uwBalance = 0.0;
                else
                    uwBalance = (Double) data.get("uwBalance");
                textView1.setText("可用余额"+AndroidUtils.getMoneyStr(uwBalance) + "元");
            }
        });
    }

}
