package com.briralin.base;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of BaseFragments with optional tab titles. Pages are built by initFragment(), not by the
 * constructor, so subclasses may read getTitle() in addFragments.
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {
    private String[] title;
    private List<BaseFragment> fragmentList = new ArrayList<>();

    public BasePagerAdapter(FragmentManager fm, String[] title) {
        super(fm);
        this.title = title;
    }

    protected abstract void addFragments(List<BaseFragment> fragmentList);

    public BasePagerAdapter initFragment() {
        addFragments(fragmentList);
        return this;
    }

    public String[] getTitle() {
        return title;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /** Attaches pages still pending before the visible one is told, so it can reach its activity. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        finishUpdate(container);
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title != null && position < title.length ? title[position] : null;
    }
}
