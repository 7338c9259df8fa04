/*
 * A bottom popup hosting a PayWayView that places an order payment on the server and then starts
 * the chosen payment. Callers construct it, then call setServerAddress, setoId, setReceiverName
 * and optionally setAction before showWindows. The confirm button either opens the wallet password
 * screen or calls pay(null) directly. pay posts to URL_PAY_ORDER plus the name of the selected
 * way. On success it notifies receivers for the wallet or hands the returned data to PayWayView
 * for Alipay or WeChat. The host window is dimmed while the popup shows and restored on dismiss.
 */
package com.briralin.pay.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.pay.Constants;
import com.briralin.pay.PayParameter;
import com.briralin.pay.PayUtils;
import com.briralin.pay.R;

public class PayWayWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    private View popWinLayout;
    /**
     * Indexed by PayWayView.getPayWay(); the entry becomes the last path segment of the pay URL,
     * so way 1 gives URL_PAY_ORDER + ALI_PAY.
     */
    private String[] payWayStr = {"WALLET", "ALI_PAY", "WECHAT_APP", "CART_PAY"};
    public final static String INPOUR = "INPOUR";
    public final static String ORDER_PAY = "ORDER_PAY";
    public final static String PAY_VER = "PAY_VER";
    public final static String PAY_APPOINT = "PAY_APPOINT";
    /**
     * Sent as the action parameter of the pay request. It defaults to ORDER_PAY, and the other
     * public constants are the values callers can pass to setAction.
     */
    private String action = ORDER_PAY;
    private String[] receiverName;

    public void setoId(String oId) {
        this.oId = oId;
    }

    private String oId;
    private PayWayView payWayView;

    public void setAction(String action) {
        this.action = action;
    }

    private Activity activity;

    public PayWayWindow(Activity activity) {
        this.activity = activity;
        initView();
    }

    public void setServerAddress(String serverAddress) {
        payWayView.setServerAddress(serverAddress);
    }

    public PayWayView getPayWayView() {
        return payWayView;
    }

    public void setReceiverName(String[] receiverName) {
        this.receiverName = receiverName;
    }

    public String[] getReceiverName() {
        return receiverName;
    }

    private void initView() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popWinLayout = LayoutInflater.from(activity).inflate(R.layout.window_payway, null);
        Button btnSure = (Button) popWinLayout.findViewById(R.id.bt_sure);
        ImageView imageViewClose = (ImageView) popWinLayout.findViewById(R.id.imageView_close);
        btnSure.setOnClickListener(this);
        imageViewClose.setOnClickListener(this);
        popWinLayout.setOnClickListener(this);
        payWayView = (PayWayView) popWinLayout.findViewById(R.id.payWayView);
        setContentView(popWinLayout);
        setFocusable(true);
        // A non-null background together with setFocusable(true) lets a touch outside the popup or
        // the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(this);
        setAnimationStyle(R.style.anim_down_in_down_out);
    }

    /**
     * Dims the host activity to 0.7 alpha. onDismiss restores it to 1, so every way of dismissing
     * the popup undims the window.
     */
    public void showWindows() {
        showAtLocation(popWinLayout, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // For the wallet this click does not send the pay request: walletPay opens the password
        // screen, which posts the password over the event bus. Clicks on the popup's root layout
        // match neither branch and do nothing.
        if (v.getId() == R.id.bt_sure) {
            if (payWayView.getPayWay() == 0) {
                payWayView.walletPay(receiverName);
            } else {
                pay(null);
            }
        } else if (v.getId() == R.id.imageView_close) {
            dismiss();
        }
    }

    /**
     * pwd is added only when it is non-null, as for wallet payment. On code 1001 the wallet needs
     * no further step, so ACTION_PAY_RESULT is posted to each receiver name, while other ways go
     * on to the client SDK through PayWayView.pay. getPayWay is read again when the response
     * arrives, so the selection should not change in the meantime. The popup is dismissed only on
     * success; otherwise the server message is toasted.
     */
    public void pay(String pwd) {
        RequestParams payParams = new RequestParams(payWayView.getServerAddress() + Constants.URL_PAY_ORDER
                + payWayStr[payWayView.getPayWay()]);
        payParams.addParamter("oId", oId);
        payParams.addParamter("action", action);
        if (pwd != null) {
            payParams.addParamter("pwd", pwd);
        }
        HttpUtils.getInstance().post(payParams, new CommonCallback<PayParameter>() {
            @Override
            public void onSuccess(PayParameter response, String responseStr) {
                if ("1001".equals(response.getCode())) {
                    if (payWayView.getPayWay() == 0) {
                        if (receiverName != null) {
                            EventReceiver receiver = new EventReceiver(null);
                            receiver.setAction(PayUtils.ACTION_PAY_RESULT);
                            for (String name : receiverName) {
                                receiver.setReceiverName(name);
                                EventUtils.postEvent(receiver);
                            }
                        }
                    } else {
                        payWayView.pay(response.getData(), receiverName);
                    }
                    PayWayWindow.this.dismiss();
                } else {
                    AndroidUtils.toast(activity, response.getMessage());
                }
            }
        });
    }

    public void isSetPsd(PayWayView.CheckPsdCallBack checkPsdCallBack) {
        payWayView.isSetPsd(checkPsdCallBack);
    }
}
