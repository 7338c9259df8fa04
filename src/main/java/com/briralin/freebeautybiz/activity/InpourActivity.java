/*
 * Lets the user enter an amount and top up the wallet through a PayWayWindow limited to the
 * remaining payment ways. onCreate sets up the window with this class's name as event receiver and
 * "INPOUR" as its action, then registers for events. onSure passes the entered amount and shows
 * the window. A later ACTION_PAY_RESULT event shows a success dialog that closes the screen and
 * asks TransitionRecActivity to refresh.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.pay.PayUtils;
import com.briralin.pay.widget.PayWayWindow;
import com.briralin.widget.dialog.TipsDialog;

public class InpourActivity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_inpour;
    }

    @Override
    public String getActionBarText() {
        return "钱包充值";
    }

    @BindView(R.id.editText1)
    TextView editText1;
    /**
     * Built once in onCreate and reused for every onSure click.
     */
    private PayWayWindow payWayWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payWayWindow = new PayWayWindow(context);
        // The receiver name is this class's simple name, which lets the pay result come back to
        // this activity's onReceiveEvent.
        payWayWindow.setReceiverName(new String[]{InpourActivity.class.getSimpleName()});
        payWayWindow.setServerAddress("https://api.shop.example/");
        payWayWindow.setAction("INPOUR");
        // Wallet and card ways are hidden, so a top-up cannot be paid from the wallet it funds.
        payWayWindow.getPayWayView().hideWalletWay();
        payWayWindow.getPayWayView().hideCardWay();

        // Without this registration, onReceiveEvent would never see the pay result.
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);

        // Only the pay-result action is handled here; other events go only to the base class.
        if (eventReceiver.getAction() == PayUtils.ACTION_PAY_RESULT) {
            new TipsDialog(context, "已处理").isFinishActivity(true).showSuccess();
            // Posts ACTION_REFRESH under TransitionRecActivity's receiver name.
            EventUtils.postEvent(TransitionRecActivity.class.getSimpleName(), BaseActivity.ACTION_REFRESH);
        }
    }

    @OnClick(R.id.btn_sure)
    public void onSure() {
        // Only emptiness is checked; any non-empty text, including a non-numeric one, goes through
        // to the payment window.
        if(editText1.length() == 0) {
            AndroidUtils.toast(context,"请输入充值金额");
        } else {
            // The amount text is handed to the window through setoId before it is shown.
            payWayWindow.setoId(editText1.getText().toString());

            payWayWindow.showWindows();
        }
    }
}
