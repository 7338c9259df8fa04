/*
 * Sets up a ViewPager with a TabLayout once the fragment view exists. The subclass supplies the
 * pager adapter and tab mode. Tabs are filled from the adapter's titles and then linked to the
 * pager. A null adapter leaves the pager empty, but the tab mode is still applied.
 */
package com.briralin.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.briralin.base.widget.MyViewPager;

public abstract class BaseTabFragment extends BaseFragment {
    private MyViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        this.viewPager = (MyViewPager) view.findViewById(R.id.viewPager);
        this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        BasePagerAdapter pagerAdapter = getPagerAdapter();
        if (pagerAdapter != null) {
            // initFragment runs before getCount, and the offscreen limit equals the page count, so
            // every page stays alive while switching tabs.
            pagerAdapter.initFragment();
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            viewPager.setAdapter(pagerAdapter);
            if (pagerAdapter.getTitle()!=null){
                for (String tab : pagerAdapter.getTitle()) {
                    tabLayout.addTab(tabLayout.newTab().setText(tab));
                }
            }
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        }
        tabLayout.setTabMode(getTabMode());

    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public MyViewPager getViewPager() {
        return viewPager;
    }

    protected abstract BasePagerAdapter getPagerAdapter();

    protected abstract int getTabMode();

}
