/*
 * Screen with two fixed tabs, service reviews and shop reviews. BaseTabActivity builds the tabs
 * from getTabMode and the adapter returned by getPagerAdapter.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabActivity;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.MyCommentPagerAdapter;

public class MyCommentActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tab;
    }

    @Override
    public String getActionBarText() {
        return "评价管理";
    }

    @Override
    protected int getTabMode() {
        return TabLayout.MODE_FIXED;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        // The two titles here set how many tabs appear; MyCommentPagerAdapter gets them in this
        // order.
        return new MyCommentPagerAdapter(getSupportFragmentManager(), new String[]{"服务评价","店铺评价"});
    }

}
