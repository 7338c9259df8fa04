/*
 * Paged goods list whose query can be limited to on-sale or off-shelf items. The adapter is built
 * from the hosting activity's intent extras (mode and receiver name) and kept so AllGoodsFragment
 * can read the selected items. Any event reloads the list once initialised.
 */
package com.briralin.freebeautybiz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.BaseListFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.GoodsListAdapter;
import com.briralin.freebeautybiz.bean.Goods;

public class GoodsFragment extends BaseListFragment<Goods> {
    /**
     * Intent extra keys shared with AllGoodsFragment and the goods adapter for select mode and
     * result delivery.
     */
    public static final String RECEIVER_NAME = "r_n";
    public static final String ACTION = "action";
    public static final int ACTION_SELECT = 22564;
    /**
     * 0 means no shelf filter; set by the owner before loading.
     */
    private int state;

    private GoodsListAdapter iAdapter;

    public GoodsListAdapter getiAdapter() {
        return iAdapter;
    }

    @Override
    public BaseListAdapter<Goods, ?> getAdapter() {
        // Keeps the created adapter so getiAdapter returns the same list the user checks items in;
        // the mode defaults to 1 when the intent has no action extra.
        return iAdapter = new GoodsListAdapter(getActivity().getIntent().getIntExtra(ACTION, 1),getActivity().getIntent().getStringExtra(RECEIVER_NAME));
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams p = new RequestParams("https://api.vendor.example/api/shop/commodity/findCommodity");
        // With state 0 no filter is sent and all goods are listed; e.g. state 2 sends cdPutaway 0
        // and state 1 sends 1.
        if (state != 0) {
            // state 2 lists goods taken off the shelf, any other state the ones on sale
            p.addParamter("int_map.p.cdPutaway", (state == 2 ? 0 : 1) + "");
        }

        return p;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_list;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        // Reloads on any event action, but only after initialisation.
        if (isInit()) getData(true);
    }
}
