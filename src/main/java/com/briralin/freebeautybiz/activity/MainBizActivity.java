/*
 * Shows a list of Classify items loaded from a URL passed in by the caller, and lets the user mark
 * several of them. The top-right confirm button gathers the marked items and joins their ids with
 * commas. It then posts the ids to a save endpoint. On success it sends an ACTION_SELECT event to
 * the receiver named in the RECEIVER_NAME extra, then closes. Callers must supply both the
 * URL_PARAMS and RECEIVER_NAME extras.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.view.View;

import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.http.BaseBean;
import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.MainBizAdapter;
import com.briralin.freebeautybiz.bean.Classify;

import java.util.ArrayList;
import java.util.List;

public class MainBizActivity extends BaseListActivity<Classify> {

    /**
     * Extra holding the full URL of the list request; getRequestParams uses it as is.
     */
    public static final String URL_PARAMS = "url_params";
    /**
     * Extra naming the receiver that the success event is addressed to.
     */
    public static final String RECEIVER_NAME = "receiver_name";
    public static final int ACTION_SELECT = 0xCA01;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list;
    }

    @Override
    public String getActionBarText() {
        return "请选择";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopRightTextButton("确定");
    }

    @Override
    public void topRightTextClick(View view) {
        super.topRightTextClick(view);
        List<Classify> clzSel = new ArrayList<>();
        List<Classify> clzList = adapter.getList();
        // Selection state is held on each Classify item in the adapter's list, so this pass reads
        // what the adapter shows.
        for(int i = 0; i < clzList.size(); i++){
            if(clzList.get(i).isSelect()){
                clzSel.add(clzList.get(i));
            }
        }

        // With nothing marked, a toast is shown and no request is sent.
        if(clzSel.size() != 0){
            String names = "";
            String ids = "";
            int sz = clzSel.size();
            // Joins without a trailing comma by skipping the separator at the last index; selected
            // ids 3 and 7 give "3,7".
            for(int i = 0; i < sz; i++){
                names += clzSel.get(i).getName() + (i == sz - 1?"":",");
                ids += clzSel.get(i).getId() + (i == sz - 1?"":",");
            }
            LogUtils.err("names=" + names);
            LogUtils.err("ids=" + ids);
            // Only the ids are sent; the joined names are used just for logging.
            saveOrUpdateMainBussiness(ids);
        }else{
            AndroidUtils.toast(context,"请选择");
        }

    }

    @Override
    public BaseListAdapter<Classify, ?> getAdapter() {
        return new MainBizAdapter();
    }

    @Override
    public RequestParams getRequestParams() {
        // The list URL comes entirely from the caller's extra; no parameters are added here.
        return new RequestParams(getIntent().getStringExtra(URL_PARAMS));
    }

    private void saveOrUpdateMainBussiness(String ids){
        RequestParams params = new RequestParams("https://api.shop-service.example/api/shop/ssShop/saveOrUpdateMainBussiness");
        params.addParamter("ids", ids);
        HttpUtils.getInstance().post(params, new CommonCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String result) {
                AndroidUtils.toast(context,"成功");
                // The event carries no selected data, only the action, so the receiver has to
                // reload whatever it needs.
                EventReceiver receiver = new EventReceiver(getIntent().getStringExtra(MainBizActivity.RECEIVER_NAME));
                receiver.setAction(MainBizActivity.ACTION_SELECT);
                EventUtils.postEvent(receiver);
                finish();
            }
        });
    }

}
