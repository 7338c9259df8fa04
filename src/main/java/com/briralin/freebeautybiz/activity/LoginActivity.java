/*
 * Collects a phone number and password, checks them locally, posts them to the login endpoint and
 * stores the returned token through DBManager. After a successful login it does one of two things.
 * If the intent carries STR_ACTION equal to ACTION_LOGIN_PASS, it removes itself from
 * ActivityManager and posts a refresh event addressed to the activity then reported as current.
 * Otherwise it starts MainActivity. The last phone number sent is kept as the "usName" setting and
 * prefilled on the next launch. The radio group decides whether the register link is shown.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.data.DBManager;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.ActivityManager;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.InputChecker;
import com.briralin.base.utils.LogUtils;
import com.briralin.freebeautybiz.R;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_displayPsd)
    ImageView ivDisplayPsd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;

    /**
     * Intent extra key that is read only in the login success callback; a caller sets it to
     * ACTION_LOGIN_PASS to get back to itself instead of MainActivity opening.
     */
    public static final String STR_ACTION = "s_action";
    public static final int ACTION_LOGIN_PASS = 0xAC01;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public String getActionBarText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The initial check is made before the listener is attached, so it does not fire the
        // listener; the register link keeps the visibility set in the layout until the user
        // changes the selection.
        radioGroup1.check(R.id.rbtn1);
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtils.err("getCheckedRadioButtonId=" + radioGroup1.getCheckedRadioButtonId());
                // The register link is shown only while rbtn1 is the checked button and is hidden
                // for any other choice.
                tvRegister.setVisibility(checkedId == R.id.rbtn1 ? View.VISIBLE : View.GONE);
            }
        });
        // This setting is written in login() before the request goes out, so a number is prefilled
        // even when that earlier login attempt failed.
        String userName = DBManager.getInstance().getSetting("usName");
        if(userName != null){
            etPhone.setText(userName);
        }
        registerEventBus(this);
    }

    @Override
    public int getStateBarColorRes() {
        return 0;
    }

    @OnClick(R.id.iv_deleteName)
    public void deleteName(){
        etPhone.setText("");
    }

    @OnClick(R.id.iv_deletePwd)
    public void deletePwd(){
        etPsd.setText("");
    }

    @OnClick(R.id.iv_displayPsd)
    public void displayPsd(){
        // The comparison is against the exact flag combination, so any other input type, including
        // one with extra flags, falls to the else branch and the first tap masks the text.
        if(etPsd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivDisplayPsd.setImageResource(R.mipmap.ic_login_eye2);
        }else{
            etPsd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivDisplayPsd.setImageResource(R.mipmap.ic_login_eye1);
        }
    }

    @OnClick(R.id.tv_register)
    public void onRegister(View view){
        startActivity(new Intent(context, RegisterActivity.class));
    }

    @OnClick(R.id.tv_pwd)
    public void onPwd(View view){
        Intent intent = new Intent(context, RegisterActivity.class);
        // The same screen used for registering is opened here, with an extra that switches it into
        // password recovery.
        intent.putExtra(RegisterActivity.ACTION_STR, RegisterActivity.ACTION_GET_BACK_PSD);
        startActivity(intent);
    }

    @OnClick(R.id.btn_sure)
    public void login(){
        String userPhone = etPhone.getText().toString();
        // Checks run phone first, then password. The first failure shows a toast and returns
        // before anything is saved or sent.
        if(!InputChecker.isMobile(userPhone)){
            AndroidUtils.toast(context,"请输入正确的手机号码！");
            return;
        }

        final String userPsd = etPsd.getText().toString();
        // Only the length is checked: "12345" (5 characters) is rejected and "123456" passes.
        if(userPsd.length() < 6){
            AndroidUtils.toast(context,"密码不少于6位！");
            return;
        }

        // Saved before the request, not on success, so a mistyped but well-formed number is still
        // remembered.
        DBManager.getInstance().saveSetting("usName",userPhone);
        RequestParams params = new RequestParams("https://api.shop-service.example/api/open/common/login");
        params.addParamter("loginName", userPhone);
        params.addParamter("password", userPsd);
        params.addParamter("loginType", "0");
        params.addParamter("uType", "502");

        // Only onSuccess is overridden here, so a failed request leaves the screen open with
        // whatever CommonCallback does by default.
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean<BaseBean>>() {
            @Override
            public void onSuccess(BaseBean<BaseBean> response, String responseStr) {
                // The token is read from the BaseBean nested in the response's data.
                DBManager.getInstance().saveToken(response.getData().getToken());
                if(getIntent().getIntExtra(STR_ACTION,0) == ACTION_LOGIN_PASS){
                    // This removal happens before getCurrent is called on the next lines, so the
                    // event's receiver name is taken from whatever ActivityManager reports after
                    // this screen is removed.
                    ActivityManager.getInstance().remove(LoginActivity.this);//移除登录界面
                    LogUtils.err("login.postEvent=" + ActivityManager.getInstance().getCurrent().getClass().getSimpleName());
                    EventUtils.postEvent(ActivityManager.getInstance().getCurrent().getClass().getSimpleName(), BaseActivity.ACTION_REFRESH);//发送消息通知登录成功
                }else{
                    startActivity(new Intent(context,MainActivity.class));
                }
                // Both branches finish this screen, so a successful login never returns to it
                // through the back stack.
                finish();
            }
        });
    }

}
