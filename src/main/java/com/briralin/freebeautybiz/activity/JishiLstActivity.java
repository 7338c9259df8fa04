/*
 * Shows a paged list of technicians, with the base list activity handling loading. The base class
 * gets its adapter from getAdapter and its first request from getRequestParams. The "添加" button
 * opens AddJishiActivity, and any event received after registration reloads the list from the
 * start.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.JishiLstAdapter;
import com.briralin.freebeautybiz.bean.Jishi;

public class JishiLstActivity extends BaseListActivity<Jishi> {
    @Override
    public BaseListAdapter<Jishi, ?> getAdapter() {
        // The second constructor argument is passed as is to JishiLstAdapter.
        return new JishiLstAdapter(context, 4);
    }

    @Override
    public RequestParams getRequestParams() {
        // The base class uses this endpoint for each page request.
        return new RequestParams("https://api.shop.example/api/shop/jishi/findPage");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    public String getActionBarText() {
        return "技师管理";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopRightTextButton("添加");
        // Registering here lets events posted by other screens reach onReceiveEvent.
        registerEventBus(this);
    }

    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);
        startActivity(new Intent(context,AddJishiActivity.class));
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        // Every event triggers a full reload, whatever its action, so each post to this receiver
        // costs one refresh request.
        getData(true);

    }
}
