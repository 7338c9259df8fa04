/*
 * Lists commission (distribution sale) records in the shared list layout. The base list activity
 * requests the commission findPage endpoint and binds each CommissionRec through
 * DivideSaleRecAdapter, leaving a gap of 10 between rows.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;

import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.DivideSaleRecAdapter;
import com.briralin.freebeautybiz.bean.CommissionRec;

public class DivideSaleRecActivity extends BaseListActivity<CommissionRec> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    public String getActionBarText() {
        return "分销记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findByUser();
    }

    private void findByUser() {

    }

    @Override
    public BaseListAdapter<CommissionRec, ?> getAdapter() {
        return new DivideSaleRecAdapter();
    }

    @Override
    public int getDividerHeight() {
        // Row gap value; its unit is decided by the base list class.
        return 10;
    }

    @Override
    public RequestParams getRequestParams() {
        return new RequestParams("https://api.shop.example/api/shop/commission/findPage");
    }
}
