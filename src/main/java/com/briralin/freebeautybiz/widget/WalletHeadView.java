/*
 * A wallet header built in code. On construction it inflates its layout, binds the balance text
 * and two buttons, sizes itself to full width and content height, and requests the current user's
 * wallet. The response fills the balance text. Each of the two buttons starts its own activity
 * from the stored Activity.
 */
package com.briralin.freebeautybiz.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.InpourActivity;
import com.briralin.freebeautybiz.activity.OutpourActivity;

import java.util.Map;

public class WalletHeadView extends LinearLayout {

    private Activity context;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    public WalletHeadView(Activity context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.headview_wallet, this);
        ButterKnife.bind(this, view);
        // Layout params are set here because this constructor takes no AttributeSet, so the view
        // is created in code and no inflating parent supplies them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        findByUser();
    }

    @OnClick({R.id.btn_inpour, R.id.btn_outpour})
    public void onMyClick(View view) {
        // c stays null for any other id, and then nothing is started.
        Class c = null;
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_inpour:
                c = InpourActivity.class;
                break;
            case R.id.btn_outpour:
                c = OutpourActivity.class;
                break;
        }
        if (c != null) {
            intent.setClass(context, c);
            context.startActivity(intent);
        }
    }

    public void findByUser() {
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/app/wallet/findByUser");
        HttpUtils.getInstance().get(requestParams, new CommonCallback<Map<String, Object>>() {

            @Override
            public void onSuccess(Map<String, Object> map, String result) {
                // Expects the parsed response to hold a data map whose uwBalance is a Double. That
                // value is formatted by AndroidUtils.getMoneyStr and shown after the currency
                // sign.
                Map<String, Object> mapData = (Map<String, Object>) map.get("data");
                tvBalance.setText("￥" + AndroidUtils.getMoneyStr((Double) mapData.get("uwBalance")));
            }
        });
    }
}
