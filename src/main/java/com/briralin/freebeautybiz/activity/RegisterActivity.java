/*
 * Serves both new-account registration and password reset; the int extra under ACTION_STR picks
 * the mode, and ACTION_GET_BACK_PSD switches the labels, hides the agreement and referral rows,
 * and sends the code request and the submit to the reset endpoints. getCode and onSure both copy
 * the phone from editTexts[0] into the field phone, which getPwd, register and login later read.
 * After a successful registration, login posts the same phone and password, stores the returned
 * token and phone through DBManager, opens MainActivity and posts a finish event addressed to
 * LoginActivity.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.data.DBManager;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.bean.User;
import com.briralin.freebeautybiz.utils.AgreementUtils;
import com.briralin.widget.CountDownTextView;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Intent extra key whose int value selects the mode; a missing extra reads as 0, which means
     * registration.
     */
    public static final String ACTION_STR="action_str";
    public static final int   ACTION_GET_BACK_PSD=16;//找回密码

    @BindView(R.id.countDownTextView)
    CountDownTextView countDownTextView;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.editText1)
    TextView editText1;
    @BindViews({R.id.et_name,R.id.et_code,R.id.et_psd1,R.id.et_psd2})
    EditText[] editTexts;
    @BindView(R.id.ll_agree)
    View llAgree;
    @BindView(R.id.ll_tuijian)
    View  llTuijian;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In reset mode, the button label changes and the agreement and referral rows are hidden
        // before anything else is set up.
        if(ACTION_GET_BACK_PSD==getIntent().getIntExtra(ACTION_STR,0)){
            btnSure.setText("确定修改");
            llAgree.setVisibility(View.GONE);
            llTuijian.setVisibility(View.GONE);
        }
        // The countdown view uses the white font colour both when idle and while counting.
        countDownTextView.setCommentColor(R.color.font_white);
        countDownTextView.setCounttingColor(R.color.font_white);
        // The optional "txt" extra pre-fills editText1, whose text register sends as parentId when
        // it is not empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("txt"))) {
            editText1.setText(getIntent().getStringExtra("txt"));
        }

        registerEventBus(this);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    public String getActionBarText() {
        return null;
    }

    @Override
    public int getStateBarColorRes() {
        return 0;
    }


    @OnClick(R.id.tv_agree)
    public void toAgreement(){
        // Fetches agreement TYPE802. On success, it opens WebViewActivity in data mode with the
        // returned HTML as the content and the name as the title.
        AgreementUtils.getAgreement(AgreementUtils.TYPE802, new AgreementUtils.OnGetAgreementSuccess() {
            @Override
            public void onGetSuccess(String name, String html) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.MODE, WebViewActivity.MODE_DATA);
                intent.putExtra(WebViewActivity.DATA,html);
                intent.putExtra(WebViewActivity.TITLE, name);
                startActivity(intent);

            }
        });
    }

    /**
     * 获得验证码
     */
    @OnClick(R.id.countDownTextView)
    public void getCode() {
        // The field is refreshed before the check. Only a non-empty value of exactly 11 characters
        // passes, so a 10-digit entry shows the error toast and sends no request.
        phone = editTexts[0].getText().toString();

        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            // prepare() runs before the request, start() runs only on success, and reset() runs on
            // other results or errors, so the countdown begins only after the server accepted the
            // send and can be retried otherwise.
            countDownTextView.prepare();
            RequestParams requestParams;
            // Reset mode and registration use different code-sending endpoints but post the same
            // parameters.
            if (ACTION_GET_BACK_PSD==getIntent().getIntExtra(ACTION_STR,0)){//获得找回密码的验证码
            requestParams = new RequestParams("https://api.salon-app.example/api/open/common/sendVerificationForForgotPassword");

            }else {
                requestParams = new RequestParams("https://api.salon-app.example/api/open/common/postVerficationCode");

            }
            requestParams.addParamter("phone", editTexts[0].getText().toString());
            requestParams.addParamter("uType", "502");
            HttpUtils.getInstance().post(requestParams, new CommonCallback<User>() {

                @Override
                public void onSuccess(User response, String responseStr) {
                    countDownTextView.start();
                    AndroidUtils.toast(context, "验证码发送成功，请耐心等待");
                }

                @Override
                public void onOtherResult(User reponse) {
                    // Keeps the base callback's handling of the result before resetting the
                    // countdown.
                    super.onOtherResult(reponse);
                    countDownTextView.reset();
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    countDownTextView.reset();
                }
            });
        } else {
            AndroidUtils.toast(context, "手机号码错误");
        }
    }

    /**
     * Last phone read from editTexts[0]. getPwd, register and login use it after onSure has just
     * refreshed it.
     */
    private String phone;

    @OnClick(R.id.btn_sure)
    public void onSure() {
        // Checks run in a fixed order: phone, code, password length, match, agreement; the first
        // failure toasts and returns. Example: psd1 "abc123" with psd2 "abc12" fails on length (5
        // < 6) before the mismatch check.
        String code = editTexts[1].getText().toString();
        String psd1 = editTexts[2].getText().toString();
        String psd2 = editTexts[3].getText().toString();
        phone = editTexts[0].getText().toString();

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            AndroidUtils.toast(context, "手机号码错误");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            AndroidUtils.toast(context, "请输入验证码");
            return;
        }
        // Only lengths below 6 are rejected; no upper limit or character rule is applied.
        if (psd1.length() < 6 || psd2.length() < 6) {
            AndroidUtils.toast(context, "请输入6位以上的密码");
            return;
        }

        if (!psd1.equals(psd2)) {
            AndroidUtils.toast(context, "两次密码输入不一致");
            return;
        }
        if (!checkBox1.isChecked()) {
            AndroidUtils.toast(context, "您未同意协议");
            return;
        }


        if (ACTION_GET_BACK_PSD==getIntent().getIntExtra(ACTION_STR,0)){//找回密码
            getPwd(psd1,code);
        }else {
            register(psd1,code);
        }

    }

    /**
     * Posts the phone, code and new password; on success the activity closes. Only onSuccess is
     * overridden, so other outcomes are left to CommonCallback.
     */
    public void getPwd(String pwd,String code) {

        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/open/common/forgotPassword");
        requestParams.addParamter("phone", phone);
        requestParams.addParamter("code", code);

        requestParams.addParamter("password", pwd);


        requestParams.addParamter("uType", "500");
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                finish();
            }

        });
    }
    /**
     * Posts the phone as loginName with loginType "0". The code and password were already
     * validated by onSure.
     */
    private void register(String pwd, String code) {

        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/open/common/register");
        requestParams.addParamter("loginName", phone);
        requestParams.addParamter("uType", "502");
        requestParams
                .addParamter("password", pwd);
        requestParams.addParamter("code", code);
        requestParams.addParamter("loginType", "0");
        // parentId is added only when editText1 holds text, so an empty referral is omitted rather
        // than sent blank.
        if (editText1.length() != 0) {
            requestParams.addParamter("parentId", editText1.getText().toString());
        }

        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                // finish() is called before login(); login then reads phone and the first password
                // field of this same activity.
                finish();
                login();
            }

        });
    }
    private void login(){
        RequestParams requestParams = new RequestParams("https://api.salon-app.example/api/open/common/login");
        requestParams.addParamter("loginName", phone);
        // Re-reads the password from editTexts[2], which onSure confirmed equals editTexts[3].
        requestParams.addParamter("password", editTexts[2].getText()+"");
        requestParams.addParamter("loginType", "0");
        requestParams.addParamter("uType", "502");
        HttpUtils.getInstance().post(requestParams, new CommonCallback<BaseBean<BaseBean>>() {

            @Override
            public void onSuccess(BaseBean<BaseBean> response, String responseStr) {

                // The response data is itself a BaseBean that carries the token.
                DBManager.getInstance().saveToken(response.getData().getToken());
                DBManager.getInstance().saveSetting("usName", phone);
                startActivity(new Intent(context, MainActivity.class));
                // The event is addressed by LoginActivity's simple class name with action
                // ACTION_FINISH, so a receiver registered under that name is told to finish.
                EventReceiver eventReceiver = new EventReceiver(LoginActivity.class.getSimpleName());
                eventReceiver.setAction(ACTION_FINISH);
                EventUtils.postEvent(eventReceiver);
                finish();
            }


        });
    }





}
