/*
 * Dashboard fragment showing the shop's today and month sales figures and a grid of shortcuts to
 * the management screens. Statistics load once when the view is created. Shop details are fetched
 * each time the page becomes visible and on a refresh event, and if certification is missing or
 * rejected a dialog offers to open the certification screen.
 */
package com.briralin.freebeautybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.Certification2Activity;
import com.briralin.freebeautybiz.activity.CouponActivity;
import com.briralin.freebeautybiz.activity.DivideSaleRecActivity;
import com.briralin.freebeautybiz.activity.GoodsManagerActivity;
import com.briralin.freebeautybiz.activity.JishiLstActivity;
import com.briralin.freebeautybiz.activity.MyCommentActivity;
import com.briralin.freebeautybiz.activity.OrderActivity;
import com.briralin.freebeautybiz.activity.ShopInfoActivity;
import com.briralin.freebeautybiz.activity.TransitionRecActivity;
import com.briralin.freebeautybiz.bean.Shop;
import com.briralin.widget.dialog.MsgDialog;

public class IndexFragment extends BaseFragment {
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView5)
    TextView textView5;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_index;
    }

    /**
     * Title and statistics load here once; certification checks run separately on visibility and
     * refresh, so the stats stay as first loaded until the view is rebuilt.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("工作台");
        initView();
        singleShopCount();
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        if (eventReceiver.getAction() == BaseActivity.ACTION_REFRESH) {
            findShop();
        }
    }

    /**
     * Each time the page becomes visible the shop is re-checked, so an uncertified shop sees the
     * prompt again on every return to this tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            findShop();
        }
    }

    private void initView() {

    }

    /**
     * One handler maps each of the eight shortcut tiles to its target screen.
     */
    @OnClick({R.id.linearLayout11, R.id.linearLayout12, R.id.linearLayout13, R.id.linearLayout14
            , R.id.linearLayout21, R.id.linearLayout22, R.id.linearLayout23, R.id.linearLayout24})
    public void onMyClick(View v) {
        Class c = null;
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.linearLayout11:
                c = OrderActivity.class;
                break;
            case R.id.linearLayout12:
                c = CouponActivity.class;
                break;
            case R.id.linearLayout13:
                c = ShopInfoActivity.class;
                break;
            case R.id.linearLayout14:
                c = JishiLstActivity.class;
                break;
            case R.id.linearLayout21:
                c = GoodsManagerActivity.class;
                break;
            case R.id.linearLayout22:
                c = MyCommentActivity.class;
                break;
            case R.id.linearLayout23:
                c = TransitionRecActivity.class;
                break;
            case R.id.linearLayout24:
                c = DivideSaleRecActivity.class;
                break;
        }
        // An id with no matching case leaves c null and nothing starts.
        if (c != null) {
            intent.setClass(context, c);
            startActivity(intent);
        }
    }

    /**
     * Fills the five figures from one response: today's amount and deal count, month amount,
     * today's order count and month deal count, with amounts formatted as money and counts as
     * plain numbers.
     */
    private void singleShopCount() {
        RequestParams p = new RequestParams("https://api.vendor.example/api/shop/ssShop/singleShopCount");
        HttpUtils.getInstance().get(p, new CommonCallback<Shop>() {
            @Override
            public void onSuccess(Shop response, String responseStr) {
                Shop data = response.getData();
                textView1.setText(AndroidUtils.getMoneyStr(data.getTodayTotalAmt()));
                textView2.setText(data.getTodayDealNum() + "");
                textView3.setText(AndroidUtils.getMoneyStr(data.getMonthTotalAmt()));
                textView4.setText(data.getTodayOrderNum() + "");
                textView5.setText(data.getMonthDealNum() + "");
            }
        });
    }
    /**
     * Reads the current shop's details and prompts for certification based on the nested shop's
     * auth state.
     */
    private void findShop() {
        RequestParams p = new RequestParams("https://api.vendor.example/api/shop/ssShop/findCurShopDet");
        HttpUtils.getInstance().get(p, new CommonCallback<Shop>() {
            @Override
            public void onSuccess(Shop response, String responseStr) {
                // The state sits on the nested shop inside the response payload, not on the
                // payload itself.
                Shop shop = response.getData().getShop();
                int ssAuthstate = shop.getSsAuthstate();
                // 0: not certified yet, 2: certification rejected
                switch (ssAuthstate) {
                    case 0:
                        // Not certified: the dialog warns that some features are limited and
                        // offers "later" or "certify now", with a grey later button.
                        MsgDialog msgDialog = new MsgDialog(context, "未认证\n部分功能将限制使用");
                        msgDialog.setCancelText("稍后认证").setSureText("马上认证").setclickListener(new MsgDialog.MsgDialogClick() {
                            @Override
                            public void buttonClick(boolean bt) {
                                // Only the confirm button opens certification; cancelling just
                                // closes the dialog.
                                if (bt) {
                                    startActivity(new Intent(context, Certification2Activity.class));
                                }
                            }
                        });
                        msgDialog.getBtCancel().setTextColor(ContextCompat.getColor(context,R.color.font_grey));
                        msgDialog.showDialog();
                        break;
                    // Rejected: the dialog keeps its default button labels and asks to reapply;
                    // any other state shows no dialog.
                    case 2:
                        new MsgDialog(context, "认证审核不通过，请重新申请?").setclickListener(new MsgDialog.MsgDialogClick() {
                            @Override
                            public void buttonClick(boolean bt) {
                                if (bt) {
                                    startActivity(new Intent(context, Certification2Activity.class));
                                }
                            }
                        }).showDialog();
                        break;
                }

            }
        });
    }
}
