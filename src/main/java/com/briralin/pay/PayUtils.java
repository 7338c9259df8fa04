/*
 * Starts a payment through the WeChat or Alipay SDK and reports Alipay completion to listeners
 * over the event bus. wechatPay builds a PayReq from the server's signed prepay data and sends it,
 * then adds the receiver names to WXPayEntryActivity.RECEIVER_LIST. aliPay runs the blocking
 * Alipay call on a new thread and then posts a message to the static mHandler, which broadcasts
 * one ACTION_PAY_RESULT event per receiver name.
 */
package com.briralin.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.briralin.base.event.EventReceiver;
import com.briralin.single.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {
    public final static int ACTION_PAY_RESULT = 103;
    public final static String ALIPAY_RESULT = "alipay_result";

    /**
     * Every PayReq field except the fixed packageValue comes from the server's prepay data.
     * Receiver names are added to the shared list after the request is sent, and duplicates are
     * not filtered.
     */
    public static void wechatPay(Context c, PayParameter payParameter) {
        IWXAPI api = WXAPIFactory.createWXAPI(c, null);
        api.registerApp(payParameter.getAppid());
        PayReq req = new PayReq();
        req.appId = payParameter.getAppid();
        req.partnerId = payParameter.getMch_id();
        req.prepayId = payParameter.getPrepay_id();
        req.nonceStr = payParameter.getNonce_str();
        req.timeStamp = payParameter.getTimestamp();
        req.sign = payParameter.getSign();
        req.packageValue = "Sign=WXPay";
        api.sendReq(req);
        if (payParameter.getReceiverName() != null) {
            Collections.addAll(WXPayEntryActivity.RECEIVER_LIST, payParameter.getReceiverName());
        }
    }

    public static void aliPay(final Activity activity, final PayParameter payParameter, final String[] receiverName) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, which is why this runs on its own
                // thread rather than the main one.
                PayTask alipay = new PayTask(activity);
                Map<String, Object> map = new HashMap<>();
                String result = alipay.pay(payParameter.getMap(), true);
                map.put(ALIPAY_RESULT, result);
                Message msg = new Message();
                // obj carries the receiver names, and mHandler handles only what 0.
                msg.what = 0;
                msg.obj = receiverName;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.obj != null && msg.obj instanceof String[]) {
                        String[] receiverNames = (String[]) msg.obj;
                        if (receiverNames != null) {
                            // A single EventReceiver is reused and reposted for each name, with
                            // its receiver name changed before each post. A null obj, or one that
                            // is not a String[], posts nothing.
                            EventReceiver receiver = new EventReceiver("");
                            for (String rec : receiverNames) {
                                receiver.setReceiverName(rec);
                                receiver.setAction(ACTION_PAY_RESULT);
                                EventBus.getDefault().post(receiver);
                            }
                        }
                    }
                    break;
            }
        }
    };
}
