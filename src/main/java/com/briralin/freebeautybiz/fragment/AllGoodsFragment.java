/*
 * Tab screen listing goods whose single button either adds a goods item or, in selection mode,
 * returns the chosen goods. The mode comes from the hosting activity's intent extra
 * GoodsFragment.ACTION: value 3 means select, anything else (default 0) means add. In select mode
 * the checked items of the current page are posted as an event to the receiver named in the intent
 * and the activity closes. A refresh event jumps the pager back to its first page.
 */
package com.briralin.freebeautybiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralin.base.BaseActivity;
import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabFragment;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.activity.GoodsEditActivity;
import com.briralin.freebeautybiz.adapter.GoodsPagerAdapter;
import com.briralin.freebeautybiz.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class AllGoodsFragment extends BaseTabFragment {

    @BindView(R.id.bt_sure)
    TextView btnSure;

    /**
     * Fixed mode spreads all tabs across the width instead of scrolling.
     */
    @Override
    protected int getTabMode() {
        return TabLayout.MODE_FIXED;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        // Tab titles come from the tab_goods string array, one page per entry.
        return new GoodsPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.tab_goods));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_all_goods;
    }

    /**
     * The button's meaning depends on the same intent extra read in onViewCreated, so its label
     * and action always agree.
     */
    @OnClick(R.id.bt_sure)
    public void pubGoods() {
        int action = getActivity().getIntent().getIntExtra(GoodsFragment.ACTION, 0);
        // action 3: pick goods and hand them back to the requesting receiver
        if (action == 3) {
            // Casts assume the pager was built by getPagerAdapter and holds GoodsFragment pages.
            GoodsPagerAdapter pagerAdapter = (GoodsPagerAdapter) getViewPager().getAdapter();
            GoodsFragment fragment = (GoodsFragment) pagerAdapter.getItem(getViewPager().getCurrentItem());
            List<Goods> lst = fragment.getiAdapter().getList();
            List<Goods> lstTemp = new ArrayList<>();
            // Keeps only items flagged as selected; e.g. five listed goods with two checked give a
            // two-item list.
            for (int i = 0; i < lst.size(); i++) {
                if (lst.get(i).isSelect()) {
                    lstTemp.add(lst.get(i));
                }
            }
            // An empty selection posts nothing and keeps the screen open with a toast asking the
            // user to choose goods.
            if (lstTemp.size() != 0) {
                // The event is addressed by the receiver name the caller passed in the intent and
                // carries action 3 and the list under key "lst", which the receiver must read back
                // with that key.
                EventReceiver r = new EventReceiver(getActivity().getIntent().getStringExtra(GoodsFragment.RECEIVER_NAME));
                r.setAction(3);
                r.put("lst", lstTemp);
                EventUtils.postEvent(r);
                // Finishing right after posting returns the user to the screen that asked for the
                // selection.
                getActivity().finish();
            } else {
                AndroidUtils.toast(context, "请选择商品");
            }
        } else {
            // Outside select mode the button opens the goods editor to add a new item.
            startActivity(new Intent(context, GoodsEditActivity.class));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int action = getActivity().getIntent().getIntExtra(GoodsFragment.ACTION, 0);
        // Label reads "选择" (choose) in select mode and "添加商品" (add goods) otherwise.
        btnSure.setText(action == 3 ? "选择" : "添加商品");
        registerEventBus(this);
        // The tab strip is hidden when present, so pages are reached only by swiping or code.
        if (view.findViewById(R.id.tabLayout) != null) {
            view.findViewById(R.id.tabLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiveEvent(EventReceiver eventReceiver) {
        super.onReceiveEvent(eventReceiver);
        // Other event actions are ignored here beyond the base handling.
        if (eventReceiver.getAction() == BaseActivity.ACTION_REFRESH) {
            getViewPager().setCurrentItem(0);
        }
    }
}
