/*
 * Lists the service goods already linked to the record whose id comes from the host activity's
 * "id" intent extra. It uses the adapter in its default mode and the shared list layout.
 * BaseListFragment performs the load through getAdapter and getRequestParams. An ACTION_REFRESH
 * event received over the event bus reloads the list, so changes made on other screens appear
 * here.
 */
package com.briralin.freebeautybiz.fragment;

import android.os.Bundle;
import android.view.View;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.BaseListFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.JishiServeLstAdapter;
import com.briralin.freebeautybiz.bean.Goods;

public class JishiServeLstFragment extends BaseListFragment<Goods> {

    @Override
    public BaseListAdapter<Goods, ?> getAdapter() {
        return new JishiServeLstAdapter(context);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams("https://api.salon.example/api/open/jishiSer/findPage");
        // Read from the host activity's intent at request time, so this needs an attached
        // fragment; a missing extra sends null.
        params.addParamter("jId", getActivity().getIntent().getStringExtra("id"));
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this registration, onReceiveEvent would never see the refresh action.
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        switch (eventReceiver.getAction()) {
            case BaseActivity.ACTION_REFRESH:
                // Only ACTION_REFRESH triggers a reload; other actions are left to the base class.
                getData(true);
                break;
        }
    }

    @Override
    public int getDividerHeight() {
        return 10;
    }

}
