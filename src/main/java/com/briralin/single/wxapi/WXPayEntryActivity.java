/*
 * Passes each incoming intent, whether from onCreate or onNewIntent, to the WeChat API handler,
 * and finishes at once on intents the handler does not accept. onResp sends one event per receiver
 * name queued in RECEIVER_LIST, all sharing the same map. It then empties the list, so the next
 * payment reaches only the names added afterwards.
 */
package com.briralin.single.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.pay.PayUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives WeChat's pay result and passes it (action PayUtils.ACTION_PAY_RESULT, map "errCode")
 * to the receivers PayUtils.wechatPay put in RECEIVER_LIST; has no layout and finishes at once.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The list is static so that names added before this activity opens are still there when the
     * result arrives. A name listed twice receives two events.
     */
    public static final List<String> RECEIVER_LIST = new ArrayList<>();
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when an existing instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Map<String, Object> map = new HashMap<>();
        map.put("errCode", resp.errCode);
        for (String name : RECEIVER_LIST) {
            EventReceiver receiver = new EventReceiver(name);
            receiver.setAction(PayUtils.ACTION_PAY_RESULT);
            receiver.setMap(map);
            EventUtils.postEvent(receiver);
        }
        RECEIVER_LIST.clear();
        finish();
    }
}
