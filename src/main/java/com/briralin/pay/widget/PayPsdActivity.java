/*
 * Collects a six-digit payment password and then acts according to the ACTION extra of the
 * launching intent. With ACTION_GET_PSD, or when no ACTION extra is present, submit posts the
 * password to event receivers and closes the screen. ACTION_SET_PAY_PSD starts a second instance
 * carrying the first entry and the server address. That instance (ACTION_SET_PAY_PSD1) compares
 * both entries, sends the password to URL_SET_PSD, and on success code 1001 posts it to receivers.
 */
package com.briralin.pay.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.pay.Constants;
import com.briralin.pay.R;
import com.briralin.widget.dialog.TipsDialog;

import java.util.HashMap;
import java.util.Map;

public class PayPsdActivity extends BaseActivity implements SecurityPasswordEditText.SecurityEditCompleListener {
    private SecurityPasswordEditText editText;
    public final static String SERVER_ADDRESS = "s_a";
    public final static String ACTION = "action";
    /**
     * The three action codes are consecutive, starting at ACTION_SET_PAY_PSD. Any other ACTION
     * value makes submit do nothing.
     */
    public final static int ACTION_SET_PAY_PSD = 0xf56;
    public final static int ACTION_SET_PAY_PSD1 = ACTION_SET_PAY_PSD + 1;
    public final static int ACTION_GET_PSD = ACTION_SET_PAY_PSD1 + 1;
    public final static String PSD = "psd";
    public static final String RECEIVER_NAME = "rec_name";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay_psd;
    }

    @Override
    public String getActionBarText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付密码");
        editText = (SecurityPasswordEditText) findViewById(R.id.pay_psd_psd);
        editText.setSecurityEditCompleListener(this);
        registerEventBus(this);
    }


    /**
     * Called once the password field is full; toggling the soft input at that point normally hides
     * the keyboard.
     */
    @Override
    public void onNumCompleted(String num) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Click handler for the submit view. Only the length is checked, so any six-character entry
     * goes on to the action chosen by the launching intent.
     */
    public void submit(View v) {
        if (editText.getPassword().length() != 6) {
            AndroidUtils.toast(context, "请输入6位密码");
        } else {
            switch (getIntent().getIntExtra(ACTION, ACTION_GET_PSD)) {
                case ACTION_SET_PAY_PSD:
                    setPsd1();
                    break;
                case ACTION_SET_PAY_PSD1:
                    setPsd2();
                    break;

                case ACTION_GET_PSD:
                    returnPsd();
                    finish();
                    break;
            }
        }
    }

    /**
     * Posts one event per receiver name, with the password under PSD and the launching ACTION as
     * the event action. A null or empty RECEIVER_NAME array posts nothing, and setPsd1 does not
     * forward RECEIVER_NAME, so the set-password flow reaches no receivers.
     */
    private void returnPsd() {
        String[] receiverNames = getIntent().getStringArrayExtra(RECEIVER_NAME);
        if (receiverNames != null && receiverNames.length != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put(PSD, editText.getPassword());
            EventReceiver receiver = new EventReceiver(null);
            receiver.setMap(map);
            receiver.setAction(getIntent().getIntExtra(ACTION, ACTION_GET_PSD));
            for (String r : receiverNames) {
                receiver.setReceiverName(r);
                EventUtils.postEvent(receiver);
            }
        }
    }

    /**
     * Forwards the first entry and the server address to a confirmation screen, then finishes so
     * that pressing back does not return to the first entry.
     */
    private void setPsd1() {
        Intent intent = new Intent(context, PayPsdActivity.class);
        intent.putExtra(ACTION, ACTION_SET_PAY_PSD1);
        intent.putExtra(PSD, editText.getPassword());
        intent.putExtra(SERVER_ADDRESS, getIntent().getStringExtra(SERVER_ADDRESS));
        startActivity(intent);
        finish();
    }

    private void setPsd2() {
        String psd = getIntent().getStringExtra(PSD);
        // A missing first entry (psd null) is reported the same way as a mismatch.
        if (psd != null && psd.equals(editText.getPassword())) {
            request(Constants.URL_SET_PSD, new String[]{"pwd"}, new String[]{editText.getPassword()});
        } else {
            AndroidUtils.toast(context, "两次输入不一致");
        }
    }

    /**
     * Builds the URL from the SERVER_ADDRESS extra plus url and adds the parameters pairwise, so
     * values must be at least as long as parameters. Code 1001 counts as success: receivers are
     * notified and a TipsDialog is shown with isFinishActivity(true). Otherwise the server message
     * is toasted.
     */
    private void request(String url, String[] parameters, String[] values) {
        Intent intent = getIntent();
        RequestParams params = new RequestParams(intent.getStringExtra(SERVER_ADDRESS) + url);
        if (parameters != null && values != null) {
            for (int i = 0; i < parameters.length; i++) {
                params.addParamter(parameters[i], values[i]);
            }
        }
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response, String responseStr) {
                if (response.getCode().equals("1001")) {
                    returnPsd();
                    new TipsDialog(context, "操作成功").isFinishActivity(true).showSuccess();
                } else {
                    AndroidUtils.toast(context, response.getMessage());
                }
            }
        });
    }
}
