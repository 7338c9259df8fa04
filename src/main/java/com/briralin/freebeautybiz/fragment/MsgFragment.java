/*
 * Shows the message list inside the action-bar list layout with a fixed title. The base list
 * fragment loads it from a single request that carries no extra parameters. An ACTION_REFRESH
 * event on the event bus reloads the list.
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
import com.briralin.freebeautybiz.adapter.MsgAdapter;
import com.briralin.freebeautybiz.bean.Msg;

public class MsgFragment extends BaseListFragment<Msg> {
    @Override
    public BaseListAdapter<Msg, ?> getAdapter() {
        return new MsgAdapter();
    }

    @Override
    public RequestParams getRequestParams() {
        // No parameters are added, so every load uses the same request apart from whatever the
        // base class adds.
        return new RequestParams("https://api.salon.example/api/shop/message/findPage");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_actionbar_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("消息");
        // Registering lets ACTION_REFRESH events from other screens reload this list.
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        switch (eventReceiver.getAction()) {
            case BaseActivity.ACTION_REFRESH:
                // Other actions fall through to the base class handling only.
                getData(true);
                break;
        }
    }

    @Override
    public int getDividerHeight() {
        return 10;
    }

}
