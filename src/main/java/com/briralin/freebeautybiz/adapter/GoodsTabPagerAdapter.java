/*
 * Always adds exactly two pages, AllGoodsFragment then ClassifyLstFragment, without reading the
 * titles. The title array passed in has to list them in that same order.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v4.app.FragmentManager;

import com.briralin.base.BaseFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.freebeautybiz.fragment.AllGoodsFragment;
import com.briralin.freebeautybiz.fragment.ClassifyLstFragment;

import java.util.List;

public class GoodsTabPagerAdapter extends BasePagerAdapter {

    public GoodsTabPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<BaseFragment> fragmentList) {
        fragmentList.add(new AllGoodsFragment());
        fragmentList.add(new ClassifyLstFragment());
    }
}
