/*
 * Shows one level of the category tree as a list and lets the user open a category, add one or
 * pick one. The parent category arrives as the LAST intent extra. When it is absent, the top-level
 * page is requested and the title reads "all categories"; otherwise that parent's children are
 * fetched by its id and its name becomes the title. The ACTION and RECEIVER_NAME extras are passed
 * on to the adapter, and any received event makes the list load again.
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
import com.briralin.freebeautybiz.adapter.ClassifyListAdapter;
import com.briralin.freebeautybiz.bean.Classify;

public class ClassifyManagerActivity extends BaseListActivity<Classify> {

    /**
     * Intent extra key for the list mode; getAdapter falls back to ACTION_SHOW when it is missing.
     */
    public static final String ACTION = "action";
    public static final int ACTION_SHOW = 34419;
    /**
     * Intent extra key for the parent Classify; null means the top level is being shown.
     */
    public static final String LAST = "last";

    /**
     * Mode code for picking a category; GoodsEditActivity compares incoming event actions against
     * this same value.
     */
    public static final int ACTION_SELECT = 6163;
    /**
     * Intent extra key for the simple class name of the screen that should receive the picked
     * category.
     */
    public static final String RECEIVER_NAME = "R_n";
    @Override
    public BaseListAdapter<Classify, ?> getAdapter() {
        Intent intent = getIntent();
        return new ClassifyListAdapter(intent.getIntExtra(ACTION, ACTION_SHOW),
                (Classify) intent.getSerializableExtra(LAST),intent.getStringExtra(RECEIVER_NAME));
    }

    @Override
    public RequestParams getRequestParams() {

        Classify classify = (Classify) getIntent().getSerializableExtra(LAST);
        RequestParams params;
        // A null parent selects the top-level endpoint; otherwise the child endpoint is called
        // with the parent's cdcId.
        if (classify == null) {
            params = new RequestParams("https://api.shop.example/api/shop/category/findTopPage");
        } else {
            params = new RequestParams("https://api.shop.example/api/admin/category/getByCdcCdcId");
            params.addParamter("cdcId", classify.getCdcId());
        }
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    public String getActionBarText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Classify classify = (Classify) getIntent().getSerializableExtra(LAST);
        if (classify == null) {
            setTitle("全部分类");
        } else {
            setTitle(classify.getCdcName());
        }
        setTopRightTextButton("添加");
        registerEventBus(this);
    }

    @Override
    public void topRightTextClick(View v) {
        Intent intent = new Intent(context, AddClassifyActivity.class);
        // A new category is created under the parent being viewed, so at the top level this extra
        // stays null.
        intent.putExtra(LAST, getIntent().getSerializableExtra(LAST));
        startActivity(intent);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        // Every event, whatever its action, calls getData(true) so changes made on other screens
        // appear here.
        getData(true);
    }
}
