/*
 * Shows a fixed two-tab pager for picking technician services, with the base tab activity building
 * tabs from the pager adapter. The tabs hold the unselected and the selected services.
 */
package com.briralin.freebeautybiz.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabActivity;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.JishiServePagerAdapter;

public class JishiServeActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tab;
    }

    @Override
    public String getActionBarText() {
        return "选择技师服务";
    }

    @Override
    protected int getTabMode() {
        // With fixed mode, both tabs share the bar's width equally and do not scroll.
        return TabLayout.MODE_FIXED;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        // The title array sets both the tab count and the tab labels: index 0 lists unselected
        // services and index 1 lists selected ones.
        return new JishiServePagerAdapter(getSupportFragmentManager(), new String[]{"未选择服务", "已选择服务"});
    }


}
