/*
 * Paged list of top-level categories with a button that opens the add-category screen. The list
 * fragment base pulls data through getAdapter and getRequestParams, and any event received after
 * initialisation reloads from the first page, so a category added elsewhere appears on return.
 */
package com.briralin.freebeautybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.briralin.base.BaseListAdapter;
import com.briralin.base.BaseListFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.AddClassifyActivity;
import com.briralin.freebeautybiz.activity.ClassifyManagerActivity;
import com.briralin.freebeautybiz.adapter.ClassifyListAdapter;
import com.briralin.freebeautybiz.bean.Classify;

public class ClassifyLstFragment extends BaseListFragment<Classify> {
    @Override
    public BaseListAdapter<Classify, ?> getAdapter() {
        // Adapter runs in show mode; the two null arguments leave its other options unset.
        return new ClassifyListAdapter(ClassifyManagerActivity.ACTION_SHOW, null, null);
    }
    @Override
    public RequestParams getRequestParams() {
        // Requests the top-level category page; no extra parameters are added.
        return new RequestParams("https://api.vendor.example/api/shop/category/findTopPage");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_list_btn;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView)view.findViewById(R.id.btn_sure)).setText("添加分类");
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, AddClassifyActivity.class);
                startActivity(i);
            }
        });
        registerEventBus(this);
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        // Reloads on every event regardless of action, but only once the list is initialised, so
        // early events do not fetch before the view exists.
        if (isInit()) getData(true);
    }
}
