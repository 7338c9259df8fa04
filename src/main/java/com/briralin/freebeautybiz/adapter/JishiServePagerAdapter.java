/*
 * Always adds two pages, JishiServeLst0Fragment then JishiServeLstFragment, ignoring the titles.
 * The title array must name them in that order for the tabs to label the right page.
 */
package com.briralin.freebeautybiz.adapter;

import android.support.v4.app.FragmentManager;

import com.briralin.base.BaseFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.freebeautybiz.fragment.JishiServeLst0Fragment;
import com.briralin.freebeautybiz.fragment.JishiServeLstFragment;

import java.util.List;

public class JishiServePagerAdapter extends BasePagerAdapter {

    public JishiServePagerAdapter(FragmentManager fm, String[] title) {
        super(fm, title);
    }

    @Override
    protected void addFragments(List<BaseFragment> fragmentList) {
        fragmentList.add(new JishiServeLst0Fragment());
        fragmentList.add(new JishiServeLstFragment());
    }
}
