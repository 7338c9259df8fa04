/*
 * Always adds three fixed pages, IndexFragment, MsgFragment and MyFragment, in that order. The
 * titles are not read here, so the title array passed in has to follow the same order for each tab
 * to name its page.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v4.app.FragmentManager;

import com.briralin.base.BaseFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.freebeautybiz.fragment.IndexFragment;
import com.briralin.freebeautybiz.fragment.MsgFragment;
import com.briralin.freebeautybiz.fragment.MyFragment;

import java.util.List;

public class MainPagerAdapter extends BasePagerAdapter {

    public MainPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<BaseFragment> fragmentList) {
        fragmentList.add(new IndexFragment());
        fragmentList.add(new MsgFragment());
        fragmentList.add(new MyFragment());
    }
}
