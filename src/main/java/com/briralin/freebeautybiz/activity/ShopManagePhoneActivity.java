/*
 * Shows the shop's contact list and lets the user add a contact. getRequestParams and getAdapter
 * give BaseListActivity the findAll endpoint and a ShopManagePhoneAdapter, and onGetDataSuccess
 * adds each response's data to that adapter. The top-right add icon opens a two-field dialog. On
 * confirm, contactAdd posts the name and contact and, on success, reloads the whole list with
 * getData(true). An event delivered through the event bus also triggers a full reload.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.view.View;

import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.ShopManagePhoneAdapter;
import com.briralin.freebeautybiz.bean.ContactLst;
import com.briralin.freebeautybiz.utils.TwoEditCommonDialog;

public class ShopManagePhoneActivity extends BaseListActivity<ContactLst> {


    @Override
    public int getLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    public String getActionBarText() {
        return "联系方式";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopRightIcoButton(R.mipmap.ic_add_w);
        // Registration lets onReceiveEvent run when events are posted, so changes made elsewhere
        // reload this list.
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        // Reloads for any event, without checking its action, unlike TransitionRecActivity, which
        // reacts only to ACTION_REFRESH.
        getData(true);
    }


    @Override
    public void topRightIcoClick(View view) {
        super.topRightIcoClick(view);
        TwoEditCommonDialog tec = new TwoEditCommonDialog(context);
        tec.getTextViewTitle().setText("新增联系方式");
        tec.getContentEditText1().setHint("请输入姓名");
        tec.getContentEditText2().setHint("请输入联系方式");
        tec.setclickListener(new TwoEditCommonDialog.EditDialogClick() {
            @Override
            public void buttonClick(boolean bt, final String text1, final String text2) {
                // Only a true bt leads to a request; text1 and text2 are passed unchecked, so
                // empty input is still sent.
                if (bt) {
                    contactAdd(text1, text2);
                }
            }
        });
        tec.showDialog();
    }

    @Override
    public BaseListAdapter<ContactLst, ?> getAdapter() {
        return new ShopManagePhoneAdapter();
    }

    @Override
    public RequestParams getRequestParams() {
        return new RequestParams("https://api.salon.example/api/shop/contact/findAll");
    }

    @Override
    public void onGetDataSuccess(ContactLst response, boolean isClear) throws Exception {
        super.onGetDataSuccess(response, isClear);
        // isClear is passed through unchanged, so the adapter decides whether this page replaces
        // or extends the current items.
        adapter.addAll(response.getData(), isClear);
    }

    private void contactAdd(String name, String contact) {
        RequestParams params = new RequestParams("https://api.salon.example/api/shop/contact/add");
        params.addParamter("fsName", name);
        params.addParamter("fsCode", contact);
        // fwType is fixed to "0" for every contact added from this screen.
        params.addParamter("fwType", "0");
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(final BaseBean response, final String responseStr) {
                // Only success is handled here: the list is reloaded after a successful post, and
                // nothing happens on failure.
                getData(true);
            }
        });
    }
}
