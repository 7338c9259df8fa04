/*
 * Builds a paged, pull-to-refresh list screen on top of BaseActivity. onCreate configures the
 * pulltoRefreshRecyclerView from the layout and, unless turned off, loads the first page. getData
 * sends "size" 10 and the current "page" through HttpUtils. The shared callback parses the raw
 * response, reads data.last and data.content by reflection into the adapter, then calls the
 * subclass hook. The fields page, isClear and isLastPage are shared between getData, the callback
 * and the pull handlers, so each request's outcome is judged against the mode it was sent in.
 */
package com.briralin.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.briralin.base.http.CommonCallback;
import com.briralin.base.http.HttpUtils;
import com.briralin.base.http.RequestParams;
import com.briralin.base.http.TypeUtils;
import com.briralin.base.utils.LogUtils;
import com.briralin.base.widget.recyclerview.PullToRefreshRecyclerView;
import com.briralin.base.widget.recyclerview.RecycleViewDivider;
import com.briralin.base.widget.recyclerview.WrapLinearLayoutManager;
import com.briralin.base.widget.recyclerview.internal.PullToRefreshBase;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseListActivity<T> extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<RelativeLayout> {
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private RecyclerView recyclerView;
    public BaseListAdapter<T, ?> adapter;
    private int page;
    /**
     * This starts as true, so a pull-up before any successful page has been read shows the
     * end-of-list toast instead of loading.
     */
    private boolean isLastPage = true;
    private boolean isClear;
    /**
     * This is read once in onCreate, so setIsAutoLoad only matters if it is called before this
     * onCreate reaches the check, for example before super.onCreate in a subclass.
     */
    private boolean isAutoLoad = true;//默认自动加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pulltoRefreshRecyclerView);
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        recyclerView = pullToRefreshRecyclerView.getRecyclerView();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.addItemDecoration(new RecycleViewDivider(this,
                0, getDividerHeight(), getDividerColor()));
        // The adapter field is assigned here and used later by the callback and by the empty-state
        // check.
        recyclerView.setAdapter(adapter = getAdapter());
        if (isAutoLoad) {
            getData(false);
        }
    }

    public abstract BaseListAdapter<T, ?> getAdapter();

    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapLinearLayoutManager(context);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public PullToRefreshRecyclerView getPullToRefreshRecyclerView() {
        return pullToRefreshRecyclerView;
    }

    public int getDividerHeight() {
        return 2;
    }

    public int getDividerColor() {
        return ContextCompat.getColor(this, R.color.background);
    }


    /**
     * A refresh resets page to 1, and anything else advances it by one. Because page starts at 0,
     * the first auto-load requests page 1. After pages 1 and 2, a pull-up requests page 3. When
     * getRequestParams returns null, no request is sent and only the refresh indicator stops.
     */
    public void getData(boolean isClear) {
        this.isClear = isClear;
        page = isClear ? 1 : page + 1;
        RequestParams params = getRequestParams();
        if (params != null) {
            params.addParamter("size", "10");
            params.addParamter("page", page + "");
            if (cache()) {
                HttpUtils.getInstance().getWithCache(params, callBack);
            } else {
                HttpUtils.getInstance().get(params, callBack);
            }
        } else {
            refreshComplete();
        }
    }

    /**
     * Overriding this to return true routes requests through HttpUtils.getWithCache.
     */
    public boolean cache() {
        return false;
    }

    public abstract RequestParams getRequestParams();


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RelativeLayout> refreshView) {
        getData(true);
    }

    /**
     * Another page is requested only while the last response said last was false. Otherwise the
     * indicator stops and a toast is shown.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RelativeLayout> refreshView) {
        if (!isLastPage) {
            getData(false);
        } else {
            refreshComplete();
            Toast.makeText(this, "到底啦，亲~", Toast.LENGTH_SHORT).show();
        }
    }

    public void setIsAutoLoad(boolean isAutoLoad) {
        this.isAutoLoad = isAutoLoad;
    }

    /**
     * The typed response argument is ignored. The bean is rebuilt from the raw string by
     * TypeUtils.getResponseBean, which is given this activity. Content extraction and the subclass
     * hook run in separate try blocks, so a failure in either is only logged and refreshComplete
     * still runs.
     */
    private CommonCallback<T> callBack = new CommonCallback<T>() {
        @Override
        public void onSuccess(T response, String responseStr) {
            T bean = null;
            try {
                bean = (T) TypeUtils.getResponseBean(responseStr, BaseListActivity.this);
                if (bean != null) {
                    onGetDataSuccessContent(bean, isClear);
                }
            } catch (Exception e) {
                LogUtils.err(e.toString());
            }
            if (bean != null) {
                try {
                    onGetDataSuccess(bean, isClear);
                } catch (Exception e) {
                    LogUtils.err(e.toString());
                }
            }
            refreshComplete();
        }

        @Override
        public void onError(Exception e) {
            // A failed pull-up leaves the page count as it was, so the next pull-up asks again.
            if (!isClear) {
                page--;
            }
            refreshComplete();
        }
    };


    /**
     * 刷新完成
     */
    private void refreshComplete() {
        if (pullToRefreshRecyclerView != null) {
            pullToRefreshRecyclerView.onRefreshComplete();
            if (adapter != null && adapter.getHeaderView() == null) {
                pullToRefreshRecyclerView.setIsEmpty(adapter.getRelItemCount() == 0);
            }
        }
    }

    /**
     * This hook runs after the page content has been added, with the parsed bean and whether the
     * list was cleared.
     */
    public void onGetDataSuccess(T response, boolean isClear) throws Exception {

    }

/**
 * 接口数据成功返回一层封装时调用
 */
    public void onGetDataSuccessContent(T bean, boolean isClear) {
        try {
            Object data = bean.getClass().getSuperclass().getField("data").get(bean);
            Class dClass = data.getClass();
            Field isLastPageField = dClass.getField("last");
            isLastPage = (boolean) isLastPageField.get(data);
            Field listField = dClass.getField("content");
            adapter.addAll((List<T>) listField.get(data), isClear);
        } catch (Exception e) {

        }
    }

}
