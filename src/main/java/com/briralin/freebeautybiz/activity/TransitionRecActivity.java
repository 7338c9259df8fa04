/*
 * Wallet screen: a list of wallet records loaded from walletRecode/findPage, shown under a
 * WalletHeadView header. getAdapter creates the header and stores it in walletHeadView. When an
 * ACTION_REFRESH event arrives, onReceiveEvent reloads the list and asks that header to query the
 * user's wallet again.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;

import com.briralin.base.BaseActivity;
import com.briralin.base.BaseListActivity;
import com.briralin.base.BaseListAdapter;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.http.RequestParams;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.TranRecAdapter;
import com.briralin.freebeautybiz.bean.TranRec;
import com.briralin.freebeautybiz.widget.WalletHeadView;

public class TransitionRecActivity extends BaseListActivity<TranRec> {

  /**
   * Assigned inside getAdapter and null until then, which is why onReceiveEvent checks it.
   */
  private WalletHeadView walletHeadView;

  @Override
  public int getLayoutRes() {
    return R.layout.activity_list;
  }

  @Override
  public String getActionBarText() {
    return "资金管理";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike ShopManagePhoneActivity, this screen reacts to only one event action.
    getPullToRefreshRecyclerView().setIsEmpty(false);
    registerEventBus(this);
  }

  @Override
  public void onReceiveEvent(EventReceiver eventReceiver) {
    super.onReceiveEvent(eventReceiver);
    // refresh list and wallet header on the user-data-changed event
    if (eventReceiver.getAction() == BaseActivity.ACTION_REFRESH) {
      getData(true);
      // Skips the header refresh if getAdapter has not yet created the header.
      if (walletHeadView!=null) {
        walletHeadView.findByUser();
      }
    }
  }

  @Override
  public BaseListAdapter<TranRec, ?> getAdapter() {
    TranRecAdapter tranRecAdapter = new TranRecAdapter();
    // The assignment inside the call keeps the header reference for later refreshes; each call to
    // getAdapter builds a new header and replaces the stored one.
    tranRecAdapter.setHeaderView(walletHeadView = new WalletHeadView(context));
    return tranRecAdapter;
  }

  @Override
  public RequestParams getRequestParams() {
    return new RequestParams("https://api.salon.example/api/shop/walletRecode/findPage");
  }


}
