/*
 * Shows the shop's orders for one tab as a list. It supplies the base list fragment with its
 * adapter, layout, divider height and a request to URL_ORDER_FIND_PAGE, filtered by a status
 * chosen from type. It reloads when an ACTION_REFRESH event arrives.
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
import com.briralin.freebeautybiz.adapter.OrderListAdapter;
import com.briralin.freebeautybiz.bean.Order;
import com.briralin.freebeautybiz.utils.Constants;

public class OrderListFragment extends BaseListFragment<Order> {
	/**
	 * Must be set with setType before a request is built, and must hold decimal digits; null or
	 * any other text makes Integer.valueOf throw.
	 */
	private String type;
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public BaseListAdapter<Order, ?> getAdapter() {
		return new OrderListAdapter(context);
	}

	@Override
	public RequestParams getRequestParams() {
		RequestParams requestParams = new RequestParams(Constants.URL_ORDER_FIND_PAGE);
		// Tab 3 maps to status 4 and tab 4 to status 5, so status 3 is never requested; any other
		// number sends no status parameter at all.
		switch (Integer.valueOf(type)) {
		case 1:
			requestParams.addParamter("status", "1");
			break;
		case 2:
			requestParams.addParamter("status", "2");
			break;
		case 3:
			requestParams.addParamter("status", "4");
			break;
		case 4:
			requestParams.addParamter("status", "5");
			break;
		}
		return requestParams;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_list;
	}

	@Override
	public int getDividerHeight() {

		return 10;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		registerEventBus(this);
	}

	@Override
	public void onReceiveEvent(EventReceiver eventReceiver) {
		super.onReceiveEvent(eventReceiver);
		// Any other action is left to the base class alone.
		switch (eventReceiver.getAction()) {
		case BaseActivity.ACTION_REFRESH:
			getData(true);
			break;
		}
	}

}
