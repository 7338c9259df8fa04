/*
 * Builds one CouponLstFragment page per tab title.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v4.app.FragmentManager;

import com.briralin.base.BaseFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.freebeautybiz.fragment.CouponLstFragment;

import java.util.List;

public class CouponPagerAdapter extends BasePagerAdapter {

    public CouponPagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<BaseFragment> fragmentList) {
        for (int i = 0; i < getTitle().length; i++) {
            CouponLstFragment fragment = new CouponLstFragment();
            // The tab index becomes the status, so the first title gets status 0, the second gets
            // 1, and so on; reordering the titles changes which status each tab shows.
            fragment.setStatus(i);
            fragmentList.add(fragment);
        }
    }
}
