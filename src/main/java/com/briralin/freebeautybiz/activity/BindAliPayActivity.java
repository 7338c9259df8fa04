/*
 * Collects a real name and an account, checks that both are filled in, and posts them to the
 * wallet endpoint. On success it shows the server's message and closes. The submit button is the
 * only trigger, going through onSure into setAliInfo.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;

public class BindAliPayActivity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public String getActionBarText() {
        return "绑定支付宝";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick(R.id.btn_sure)
    public void onSure() {
        setAliInfo();
    }

    private void setAliInfo() {
        // The checks run in order, so only the first empty field is reported. For example, if both
        // fields are empty, only the name prompt is shown.
        if (editText1.length() == 0) {
            AndroidUtils.toast(context, "请输入真实姓名");
        } else if (editText2.length() == 0) {
            AndroidUtils.toast(context, "请输入支付宝账号");
        } else {
            // Field text is sent as entered, with no trimming or format check beyond being
            // non-empty.
            RequestParams params = new RequestParams("https://api.salon.example/api/admin/wallet/setAliInfo");
            params.addParamter("realName", editText1.getText().toString());
            params.addParamter("aliAccount", editText2.getText().toString());

            HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response, String responseStr) {
                    // The toast text comes from the response, not from a fixed string.
                    AndroidUtils.toast(context, response.getMessage());
                    finish();
                }
            });
        }
    }

    @BindView(R.id.editText1)
    TextView editText1;
    @BindView(R.id.editText2)
    TextView editText2;
}
