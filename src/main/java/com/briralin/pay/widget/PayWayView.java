/*
 * A four-row picker for the payment method that also dispatches the chosen payment. Rows item1 to
 * item4 map to payWay 0 to 3 (wallet, Alipay, WeChat, card), and the matching iv_point image marks
 * the current choice. pay routes a server-prepared PayParameter to PayUtils for Alipay or WeChat.
 * Wallet payment opens PayPsdActivity to collect a password instead. Both walletPay and isSetPsd
 * build on serverAddress, so it has to be set first.
 */
package com.briralin.pay.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.pay.Constants;
import com.briralin.pay.PayParameter;
import com.briralin.pay.PayUtils;
import com.briralin.pay.R;
import com.briralin.widget.dialog.MsgDialog;

public class PayWayView extends LinearLayout implements View.OnClickListener {
    private ImageView[] points;
    /**
     * Index of the selected row, from 0 to 3. It also indexes points here and payWayStr in
     * PayWayWindow, so it must stay within that range.
     */
    private int payWay;

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    private String serverAddress;

    public PayWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_payway, PayWayView.this);
        // The two arrays are parallel: index i pairs a row's click target with its selection
        // marker.
        int[] ivs = {R.id.iv_point1, R.id.iv_point2, R.id.iv_point3, R.id.iv_point4};
        int[] items = {R.id.item1, R.id.item2, R.id.item3, R.id.item4};
        points = new ImageView[ivs.length];
        for (int i = 0; i < ivs.length; i++) {
            points[i] = (ImageView) findViewById(ivs[i]);
            findViewById(items[i]).setOnClickListener(this);
        }
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * Hides the wallet row and its divider, then selects Alipay (1) and shows its marker.
     */
    public void hideWalletWay() {
        findViewById(R.id.item1).setVisibility(GONE);
        findViewById(R.id.line).setVisibility(GONE);
        points[1].setVisibility(VISIBLE);
        payWay = 1;
    }

    public void hideWechatWay() {
        findViewById(R.id.item3).setVisibility(GONE);
    }

    public void hideCardWay() {
        findViewById(R.id.item4).setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {
        // An id outside the four rows leaves w at 0, which selects the wallet. Markers change only
        // when the choice changes. For example, tapping item3 while payWay is 0 hides points[0],
        // shows points[2] and sets payWay to 2.
        int w = 0;
        if (v.getId() == R.id.item1) {
            w = 0;
        } else if (v.getId() == R.id.item2) {
            w = 1;
        } else if (v.getId() == R.id.item3) {
            w = 2;
        } else if (v.getId() == R.id.item4) {
            w = 3;
        }
        if (w != payWay) {
            points[payWay].setVisibility(GONE);
            points[w].setVisibility(VISIBLE);
            payWay = w;
        }
    }

    /**
     * For Alipay and WeChat, param is the prepay data returned by the server. WeChat is first
     * checked by the package name com.tencent.mm, and a toast is shown when that package is
     * absent. payWay 3 takes no action here.
     */
    public void pay(PayParameter param, String[] receiverName) {
        switch (payWay) {
            case 0:
                walletPay(receiverName);
                break;
            case 1:
                aliPay(param, receiverName);
                break;
            case 2:
                if (!AndroidUtils.isAppAvailable(getContext(), "com.tencent.mm")) {
                    AndroidUtils.toast(getContext(), "未安装微信客户端，需安装微信才能使用");
                } else {
                    wechatPay(param, receiverName);
                }
                break;
            case 3:
                break;
        }
    }

    public int getPayWay() {
        return payWay;
    }

    /**
     * Opens PayPsdActivity in ACTION_GET_PSD mode with the receiver names and the server address.
     * The entered password comes back over the event bus, not through this method. Nothing happens
     * while serverAddress is null.
     */
    public void walletPay(String[] receiverName) {
        if (serverAddress != null) {
            Intent intent = new Intent(getContext(), PayPsdActivity.class);
            intent.putExtra(PayPsdActivity.RECEIVER_NAME, receiverName);
            intent.putExtra(PayPsdActivity.ACTION, PayPsdActivity.ACTION_GET_PSD);
            intent.putExtra(PayPsdActivity.SERVER_ADDRESS, serverAddress);
            getContext().startActivity(intent);
        }
    }

    public void aliPay(PayParameter param, String[] receiverName) {
        param.setReceiverName(receiverName);
        // The cast requires the view's context to be an Activity, since PayTask is built from it.
        PayUtils.aliPay((Activity) getContext(), param, receiverName);
    }

    public void wechatPay(PayParameter param, String[] receiverName) {
        param.setReceiverName(receiverName);
        PayUtils.wechatPay(getContext(), param);
    }

    /**
     * Only the wallet needs a password, so for any other way the callback receives 1 at once and
     * no request is sent. For the wallet, the server's answer goes to the callback. If there is no
     * callback and the answer is not 1, a dialog offers to open PayPsdActivity in set-password
     * mode.
     */
    public void isSetPsd(final CheckPsdCallBack checkPsdCallBack) {
        if (payWay == 0) {
            HttpUtils.getInstance().get(new RequestParams(serverAddress + Constants.URL_IS_SET_PSD),
                    new CommonCallback<BaseBean<Integer>>() {
                        @Override
                        public void onSuccess(BaseBean<Integer> response, String responseStr) {
                            if (checkPsdCallBack != null) {
                                checkPsdCallBack.hasSetPsd(response.getData());
                            }
                            if (response.getData() != 1 && checkPsdCallBack == null) {
                                new MsgDialog(PayWayView.this.getContext(), "您尚未设置支付密码，是否现在设置？").setclickListener(new MsgDialog.MsgDialogClick() {
                                    @Override
                                    public void buttonClick(boolean bt) {
                                        if (bt) {
                                            Intent intent = new Intent(PayWayView.this.getContext(), PayPsdActivity.class);
                                            intent.putExtra(PayPsdActivity.ACTION, PayPsdActivity.ACTION_SET_PAY_PSD);
                                            intent.putExtra(PayPsdActivity.SERVER_ADDRESS, serverAddress);
                                            PayWayView.this.getContext().startActivity(intent);
                                        }
                                    }
                                }).showDialog();
                            }
                        }
                    });
        } else {
            if (checkPsdCallBack != null) {
                checkPsdCallBack.hasSetPsd(1);
            }
        }
    }

    public interface CheckPsdCallBack {
        void hasSetPsd(int isSetPsd);
    }
}
