package com.briralin.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.briralin.base.widget.MyViewPager;

/**
 * Activity version of BaseTabFragment: binds the layout's viewPager to its tabLayout.
 */
public abstract class BaseTabActivity extends BaseActivity {
    private MyViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        BasePagerAdapter pagerAdapter = getPagerAdapter().initFragment();
        // Every page stays alive while swiping.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // Fills the tabs from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(getTabMode());
    }

    public MyViewPager getViewPager() {
        return viewPager;
    }

    protected abstract BasePagerAdapter getPagerAdapter();

    protected abstract int getTabMode();
}
