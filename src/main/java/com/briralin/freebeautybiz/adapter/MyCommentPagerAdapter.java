/*
 * Builds one MyCommentListFragment page per tab title.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v4.app.FragmentManager;

import com.briralin.base.BaseFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.freebeautybiz.fragment.MyCommentListFragment;

import java.util.List;

public class MyCommentPagerAdapter extends BasePagerAdapter {

    public MyCommentPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<BaseFragment> fragmentList) {
        for (int i = 0; i < getTitle().length; i++) {
            MyCommentListFragment fragment = new MyCommentListFragment();
            // The type is the tab index as a String, so the first tab gets "0", the second "1",
            // and the title order decides which type each page lists.
            fragment.setType(i + "");
            fragmentList.add(fragment);
        }
    }
}
