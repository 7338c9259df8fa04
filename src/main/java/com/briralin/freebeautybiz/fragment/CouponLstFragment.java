/*
 * Paged coupon list filtered by a status value set by the owner before loading. The status goes
 * into each request, and a refresh event reloads the list from the start.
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
import com.briralin.freebeautybiz.adapter.CouponAdapter;
import com.briralin.freebeautybiz.bean.Coupon;

public class CouponLstFragment extends BaseListFragment<Coupon> {
    /**
     * Defaults to 0 when setStatus is never called, and 0 is still sent as the filter.
     */
    private int status;

    /**
     * Must be set before the first load, since getRequestParams reads it on each request.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        if (eventReceiver.getAction() == BaseActivity.ACTION_REFRESH) {
            getData(true);
        }
    }

    @Override
    public BaseListAdapter<Coupon, ?> getAdapter() {
        return new CouponAdapter(context);
    }

    @Override
    public int getDividerHeight() {
        // Gap between coupon cards in the list.
        return 10;
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams p = new RequestParams("https://api.vendor.example/api/shop/coupon/findPage");
        // Sent as text, e.g. status 1 becomes "1".
        p.addParamter("status", status + "");
        return p;
    }
}
