/*
 * Hosts coupon management as a tab screen with two fixed tabs, "receiving" and "taken down", whose
 * pages come from CouponPagerAdapter on the support fragment manager. The top-right "add" button
 * first runs the base click handler and then opens AddCouponActivity.
 */
package com.briralin.freebeautybiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabActivity;
import com.briralin.freebeautybiz.R;
import com.briralin.freebeautybiz.adapter.CouponPagerAdapter;

public class CouponActivity extends BaseTabActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTopRightTextButton("添加");
    }

    @Override
    public void topRightTextClick(View v) {
        // The base handler runs before the new screen is started.
        super.topRightTextClick(v);
        Intent intent = new Intent(context, AddCouponActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tab;
    }

    @Override
    public String getActionBarText() {
        return "优惠券管理";
    }

    @Override
    protected int getTabMode() {
        // MODE_FIXED spreads the two tabs across the full width instead of letting them scroll.
        return TabLayout.MODE_FIXED;
    }

    @Override
    protected BasePagerAdapter getPagerAdapter() {
        // Tab titles are handed to the adapter in the order they are displayed.
        return new CouponPagerAdapter(getSupportFragmentManager(), new String[]{"领取中", "已下架"});
    }


}
