/*
 * Builds one GoodsFragment page per tab title.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v4.app.FragmentManager;

import com.briralin.base.BaseFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.freebeautybiz.fragment.GoodsFragment;

import java.util.List;

public class GoodsPagerAdapter extends BasePagerAdapter {

    public GoodsPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<BaseFragment> fragmentList) {
        for (int i = 0; i < getTitle().length; i++) {
            GoodsFragment fragment = new GoodsFragment();
            // The tab index becomes the state, so page i shows state i; the order of the title
            // array therefore decides which state each tab lists.
            fragment.setState(i);
            fragmentList.add(fragment);
        }
    }
}
