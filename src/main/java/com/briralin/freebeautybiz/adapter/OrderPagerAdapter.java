/*
 * Builds one OrderListFragment page per tab title.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v4.app.FragmentManager;

import com.briralin.base.BaseFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.freebeautybiz.fragment.OrderListFragment;

import java.util.List;

public class OrderPagerAdapter extends BasePagerAdapter {

    public OrderPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<BaseFragment> fragmentList) {
        for (int i = 0; i < getTitle().length; i++) {
            OrderListFragment fragment = new OrderListFragment();
            // The type is the index as text, so page i gets the type "i" and the title array's
            // order decides which order type each tab lists.
            fragment.setType(i + "");
            fragmentList.add(fragment);
        }
    }
}
