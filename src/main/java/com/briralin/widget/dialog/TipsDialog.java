/*
 * Shows a translucent dark rounded box with a large glyph over a white message. showSuccess and
 * showError set the glyph, show the dialog and post a dismissal 1.5 s later. The dialog is its own
 * dismiss listener, so any dismissal, whether timed or by the user, finishes the host activity
 * once isFinishActivity(true) has been set.
 */
package com.briralin.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short ✓/✕ tip that dismisses itself after 1.5 s, optionally finishing the activity then.
 */
public class TipsDialog extends Dialog implements DialogInterface.OnDismissListener {

    private final Context context;
    private final TextView tvIcon, tvTips;
    private boolean finishActivity;

    public TipsDialog(Context context) {
        this(context, null);
    }

    public TipsDialog(Context context, String tips) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 0xCC000000 is black at alpha 0xCC, which is 204 of 255, about 80% opaque.
        getWindow().setBackgroundDrawable(MsgDialog.roundBackground(context, 0xCC000000));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = MsgDialog.dp(context, 20);
        root.setPadding(pad, pad, pad, pad);
        tvIcon = new TextView(context);
        tvIcon.setTextSize(36);
        tvIcon.setTextColor(Color.WHITE);
        root.addView(tvIcon);
        tvTips = new TextView(context);
        tvTips.setTextSize(15);
        tvTips.setTextColor(Color.WHITE);
        root.addView(tvTips);
        setContentView(root);
        setTips(tips);
        setOnDismissListener(this);
    }

    public void setTips(String tips) {
        tvTips.setText(tips);
    }

    public TipsDialog isFinishActivity(boolean finishActivity) {
        this.finishActivity = finishActivity;
        return this;
    }

    public void showSuccess() {
        show("✓");
    }

    public void showError() {
        show("✕");
    }

    private void show(String icon) {
        tvIcon.setText(icon);
        show();
        // new Handler() binds to the calling thread's looper, so show must be called on a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Leaves alone a dialog that was already closed before the delay ran out.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 1500);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The constructor's context is cast here, so finishing works only when that context is an
        // Activity.
        if (finishActivity) {
            ((Activity) context).finish();
        }
    }
}
