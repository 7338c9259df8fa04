/*
 * Shows the service goods not yet selected for the record whose id comes from the host activity's
 * "id" intent extra. Rows can be multi-selected, a checkbox selects all, and a button submits the
 * choice. BaseListFragment loads the list using getAdapter and getRequestParams. The checkbox sets
 * every loaded item's select flag and is reset after each successful load. The button joins the
 * selected items' cdId values into a comma-separated string and hands it to the adapter's
 * saveOrUpdate; an ACTION_REFRESH event reloads the list.
 */
package com.briralin.freebeautybiz.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.BaseListFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.JishiServeLstAdapter;
import com.briralin.freebeautybiz.bean.Goods;

import java.util.List;

public class JishiServeLst0Fragment extends BaseListFragment<Goods> {

    @BindView(R.id.checkBox1)
    CheckBox checkBox1;

    @Override
    public BaseListAdapter<Goods, ?> getAdapter() {
        // The adapter is built in its ACTION_SELECT_MORE mode; onBtn casts adapter back to
        // JishiServeLstAdapter, so this must remain that type.
        return new JishiServeLstAdapter(context, JishiServeLstAdapter.ACTION_SELECT_MORE);
    }

    @Override
    public RequestParams getRequestParams() {
        RequestParams params = new RequestParams("https://api.salon.example/api/open/jishiSer/findUnSelected");
        // The id is read from the host activity's intent each time a request is built, so the
        // fragment must be attached; a missing extra sends null as jId.
        params.addParamter("jId", getActivity().getIntent().getStringExtra("id"));
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_jishi_serve_lst0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Select-all applies the checkbox state to every item currently in the adapter's list,
        // then redraws; an empty list just redraws.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<Goods> lst = adapter.getList();
                for (int i = 0; i < lst.size(); i++) {
                    Goods item = lst.get(i);
                    item.setIsSelect(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Registering here is what routes ACTION_REFRESH broadcasts to onReceiveEvent.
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

    @Override
    public void onGetDataSuccess(Goods response, boolean isClear) throws Exception {
        super.onGetDataSuccess(response, isClear);
        // setChecked(false) fires the listener above only when the box was checked, and in that
        // case it clears the select flag of every item, including the ones just loaded.
        checkBox1.setChecked(false);
    }

    @OnClick(R.id.btn1)
    public void onBtn() {
        // Example: selected items with cdId 3 and 7 give "3,7," with the trailing comma kept; with
        // nothing selected ids stays empty and a toast is shown instead.
        String ids = "";
        List<Goods> lst = adapter.getList();
        for (int i = 0; i < lst.size(); i++) {
            Goods item = lst.get(i);
            if (item.isSelect()) {
                ids += item.getInfo().getCdId() + ",";
            }
        }
        if (!TextUtils.isEmpty(ids)) {
            ((JishiServeLstAdapter) adapter).saveOrUpdate(ids);
        } else {
            AndroidUtils.toast(context, "请选择服务");
        }
    }

}
