/*
 * Shows a pager of goods-management pages under a two-label action bar button, and switches pages
 * only when a label is clicked. onCreate labels the button and registers this activity as its
 * click listener. It then attaches a GoodsTabPagerAdapter whose fragments come from
 * initFragment().
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.briralin.base.BaseActivity;
import com.briralin.base.widget.MyViewPager;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.GoodsTabPagerAdapter;
import com.briralin.freebeautybiz.widget.ActionbarButton;

public class GoodsManagerActivity extends BaseActivity implements ActionbarButton.OnButtonClickListener {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_actionbar_button;
    }

    @Override
    public String getActionBarText() {
        return null;
    }

    @BindView(R.id.actionbarButton)
    ActionbarButton actionbarButton;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionbarButton.setText("服务管理", "服务分类");
        actionbarButton.setOnButtonClickListener(this);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so switching
        // back does not recreate the fragment.
        viewPager.setOffscreenPageLimit(2);
        // Scrolling is turned off on MyViewPager, so page changes come through
        // onButtonClickListener.
        viewPager.setScrollable(false);
        viewPager.setAdapter(new GoodsTabPagerAdapter(getSupportFragmentManager(), null).initFragment());
    }

    @Override
    public void onButtonClickListener(int bt) {
        // The value ActionbarButton passes in is used directly as the page index, and false
        // switches pages without a smooth scroll animation.
        viewPager.setCurrentItem(bt, false);
    }
}
