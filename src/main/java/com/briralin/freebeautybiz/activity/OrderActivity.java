/*
 * Order list screen with five fixed tabs supplied by OrderPagerAdapter. It opens on the tab chosen
 * by the caller through the STR_TAB_INDEX extra.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabActivity;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.OrderPagerAdapter;

public class OrderActivity extends BaseTabActivity {

    public static final String STR_TAB_INDEX = "str_tab_index";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index counts into the five titles in getPagerAdapter, so 0 to 4 are meaningful. A
        // missing extra gives 0, the first tab. This call comes after super.onCreate, where the
        // base class does its setup.
        getViewPager().setCurrentItem(getIntent().getIntExtra(STR_TAB_INDEX,0));//打开当前界面时，指定跳转哪个事项
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tab;
    }

    @Override
    public String getActionBarText() {
        return "订单";
    }

    @Override
    protected int getTabMode() {
        return TabLayout.MODE_FIXED;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        return new OrderPagerAdapter(getSupportFragmentManager(), new String[]{"全部","待付款","服务中","待评价","已完成"});
    }

}
