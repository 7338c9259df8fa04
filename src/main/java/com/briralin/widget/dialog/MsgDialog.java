/*
 * Builds a message dialog in code: a centred message, a grey rule, then a row of two equal-weight
 * text buttons split by a 1 px divider, all on a white rounded background. The static dp and
 * roundBackground helpers are package-visible and are reused by ListDialog and TipsDialog. Setters
 * return this for chaining, and showDialog shows the dialog and then sizes its window. A click on
 * either button dismisses the dialog before telling the listener whether the confirm button was
 * the one hit.
 */
package com.briralin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralin.freebeautybiz.R;

/**
 * A message with 取消 / 确定 buttons; a button click reports which one and dismisses.
 */
public class MsgDialog extends Dialog implements View.OnClickListener {

    private MsgDialogClick click;
    private final TextView btSure, btCancel;

    public MsgDialog(Context context, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(roundBackground(context, Color.WHITE));
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setTextSize(16);
        tvMsg.setTextColor(Color.BLACK);
        tvMsg.setGravity(Gravity.CENTER);
        // Vertical padding is one and a half times the horizontal padding: 20 dp at the sides, 30
        // dp at top and bottom.
        tvMsg.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
        root.addView(tvMsg);
        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout bar = new LinearLayout(context);
        // The order of the addView calls sets the layout: cancel on the left, then the divider,
        // then confirm on the right.
        btCancel = button(bar, "取消");
        View divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        bar.addView(divider, 1, ViewGroup.LayoutParams.MATCH_PARENT);
        btSure = button(bar, "确定");
        root.addView(bar);
        setContentView(root);
    }

    private TextView button(LinearLayout bar, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(getContext(), 12), 0, dp(getContext(), 12));
        tv.setOnClickListener(this);
        // Zero width with weight 1 makes both buttons share the bar equally around the divider.
        bar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    static int dp(Context context, int dp) {
        // Truncates rather than rounds: 14 dp at density 1.5 is 21 px, and 20 dp at density 2.625
        // is 52.5, stored as 52 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    static GradientDrawable roundBackground(Context context, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // The 8 dp radius rounds all four corners of whichever window uses this drawable as its
        // background.
        bg.setCornerRadius(dp(context, 8));
        return bg;
    }

    public MsgDialog setclickListener(MsgDialogClick click) {
        this.click = click;
        return this;
    }

    public MsgDialog setSureText(String text) {
        btSure.setText(text);
        return this;
    }

    public MsgDialog setCancelText(String text) {
        btCancel.setText(text);
        return this;
    }

    public TextView getBtCancel() {
        return btCancel;
    }

    public void showDialog() {
        show();
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels - 100,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (click != null) {
            // Any clicked view other than the confirm button, which here means the cancel button,
            // reports false. Because dismiss ran first, the listener sees a dialog that is already
            // closed.
            click.buttonClick(v == btSure);
        }
    }

    public interface MsgDialogClick {
        void buttonClick(boolean is_sure_button);
    }
}
