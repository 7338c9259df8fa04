/*
 * Configures the base start screen with a splash image, no guide pages and a bottom-centred "立即开启"
 * button built in code. getStartClass chooses the next screen from the stored token: MainActivity
 * when DBManager.token is set, LoginActivity otherwise.
 */
package com.briralin.freebeautybiz.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralin.base.BaseStartActivity;
import com.briralin.base.data.DBManager;
import com.briralin.freebeautybiz.R;

public class StartActivity extends BaseStartActivity {

    @Override
    public Class getStartClass() {
        return DBManager.token != null ? MainActivity.class : LoginActivity.class;
    }

    @Override
    public int getStartPageRes() {
        return R.mipmap.ic_start;
    }

    @Override
    public int[] getGuidePagesRes() {
        // Returns null instead of an array, so no guide images are supplied.
        return null;
    }

    @Override
    public View getEnterButton() {

        TextView button = new TextView(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // setMargins and setPadding take raw pixels, so the 30px bottom gap and the 40/20 padding
        // change visually with screen density.
        params.setMargins(0, 0, 0, 30);

        button.setPadding(40, 20, 40, 20);
        button.setLayoutParams(params);

        button.setBackgroundResource(R.drawable.bg_theme_r10_normal);
        button.setTextColor(ContextCompat.getColor(this, R.color.font_white));
        button.setText("立即开启");

        return button;
    }
}
