/*
 * Lists comments of one of two kinds, chosen by a numeric type string: "0" and "1" select
 * different request URLs. setType must be called before the first load, because getRequestParams
 * parses type every time. An ACTION_REFRESH event on the event bus reloads the list.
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
import com.briralin.freebeautybiz.adapter.MyCommentAdapter;
import com.briralin.freebeautybiz.bean.Comment;

public class MyCommentListFragment extends BaseListFragment<Comment> {

    /**
     * A decimal string that is set from outside through setType; it is parsed on every request.
     */
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public BaseListAdapter<Comment, ?> getAdapter() {
        return new MyCommentAdapter();
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = null;
        // Integer.valueOf throws NumberFormatException for a null or non-numeric type; any number
        // other than 0 or 1 leaves params null and returns it.
        switch (Integer.valueOf(type)) {
            case 0:
                params = new RequestParams("https://api.salon.example/api/shop/evalute/findGoods");
                break;
            case 1:
                params = new RequestParams("https://api.salon.example/api/shop/evalute/findShop");
                break;
        }
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering is what delivers ACTION_REFRESH to onReceiveEvent below.
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        switch (eventReceiver.getAction()) {
            case BaseActivity.ACTION_REFRESH:
                getData(true);
                break;
        }
    }

    @Override
    public int getDividerHeight() {
        return 10;
    }

}
