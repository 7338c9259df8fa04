/*
 * Provides the fragment counterpart of BaseListActivity's paged pull-to-refresh list. The view
 * setup happens in onViewCreated rather than onCreate. The first page loads only when the fragment
 * first becomes visible to the user, guarded by isInit so it happens once. getData, the shared
 * callback and the pull handlers share page, isClear and isLastPage exactly as in the activity
 * version, except that the reflective reading of data.last and data.content is done inline in the
 * callback.
 */
package com.briralin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public abstract class BaseListFragment<T> extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<RelativeLayout> {
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;

    private boolean isInit;

    /**
     * This becomes true once the first visible-triggered load has started, and it is never reset
     * here.
     */
    public boolean isInit() {
        return isInit;
    }

    public abstract BaseListAdapter<T, ?> getAdapter();

    protected BaseListAdapter<T, ?> adapter;
    private RecyclerView recyclerView;
    /**
     * 当前页码
     **/
    private int page;
    /**
     * This is public here and starts as true, so a pull-up before any successful page is read
     * shows the end-of-list toast.
     */
    public boolean isLastPage = true;
    private boolean isClear;
    private String url;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.pulltoRefreshRecyclerView);
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        recyclerView = pullToRefreshRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.addItemDecoration(new RecycleViewDivider(context,
                0, getDividerHeight(), getDividerColor()));
        // The adapter from getAdapter() is stored in the field that the callback, the empty-state
        // check and setAdapter all share.
        recyclerView.setAdapter(adapter = getAdapter());
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapLinearLayoutManager(getActivity());
    }

    public int getDividerHeight() {
        return 2;
    }

    public int getDividerColor() {
        return ContextCompat.getColor(context, R.color.background);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first time the fragment becomes visible, and only if isAutoLoad() is true, is
        // page 1 requested. Later visibility changes do not reload, because isInit stays true.
        if (isVisibleToUser) {
            if (!isInit && isAutoLoad()) {
                isInit = true;
                getData(false);
            }
        }
    }

    public PullToRefreshRecyclerView getPullToRefreshRecyclerView() {
        return pullToRefreshRecyclerView;
    }

    /**
     * Subclasses return false to skip the visible-triggered first load and call getData
     * themselves.
     */
    public boolean isAutoLoad() {
        return true;
    }

    /**
     * A refresh sets page to 1, and a load-more adds one. For example, page 2 followed by a
     * pull-up requests 3. Null request params send nothing and just stop the indicator.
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

    public abstract RequestParams getRequestParams();

    /**
     * Overriding this to return true routes requests through HttpUtils.getWithCache.
     */
    public boolean cache() {
        return false;
    }

    /**
     * The typed response argument is unused, and the bean is rebuilt from the raw string by
     * TypeUtils.getResponseBean with this fragment. The superclass field "data" must hold public
     * fields "last" and "content". A reflection failure here is logged, yet onGetDataSuccess still
     * runs for a non-null bean, and refreshComplete always runs.
     */
    private CommonCallback<T> callBack = new CommonCallback<T>() {
        @Override
        public void onSuccess(T response, String responseStr) {
            T bean = null;
            try {
                bean = (T) TypeUtils.getResponseBean(responseStr, BaseListFragment.this);
                if (bean != null) {
                    Object data = bean.getClass().getSuperclass().getField("data").get(bean);
                    Class dClass = data.getClass();
                    Field isLastPageField = dClass.getField("last");
                    isLastPage = (boolean) isLastPageField.get(data);
                    Field listField = dClass.getField("content");
                    adapter.addAll((List<T>) listField.get(data), isClear);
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
            Toast.makeText(getContext(), "到底啦，亲~", Toast.LENGTH_SHORT).show();
        }
    }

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

    public void onGetDataSuccess(T response, boolean isClear) throws Exception {

    }

    /**
     * This swaps both the RecyclerView's adapter and the shared field, so later pages and the
     * empty check use the new adapter. It needs onViewCreated to have run, because it uses
     * recyclerView.
     */
    public void setAdapter(BaseListAdapter<T, ?> adapter) {
        recyclerView.setAdapter(this.adapter = adapter);
    }
}
