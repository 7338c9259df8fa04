/*
 * Shows a white, rounded, title-less dialog with one centred, clickable text row per string given
 * to setData, separated by 1 px grey lines. A row click closes the dialog first. It then reports
 * the row's index in the data array and its text to the listener, if one is set. showDialog shows
 * the dialog and then sizes its window.
 */
package com.briralin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of choices; clicking one dismisses the dialog and reports its index and text.
 */
public class ListDialog extends Dialog implements View.OnClickListener {

    private OnDialogItemClick onDialogItemClick;
    private final LinearLayout list;

    public ListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(MsgDialog.roundBackground(context, Color.WHITE));
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
    }

    public ListDialog setOnDialogItemClick(OnDialogItemClick onDialogItemClick) {
        this.onDialogItemClick = onDialogItemClick;
        return this;
    }

    public ListDialog setData(String[] data) {
        list.removeAllViews();
        // A line goes before every row except the first, so the children alternate row and line:
        // three strings make five children, with rows at 0, 2 and 4.
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.LTGRAY);
                list.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            TextView tv = new TextView(getContext());
            tv.setText(data[i]);
            tv.setTextSize(16);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            int pad = MsgDialog.dp(getContext(), 14);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(this);
            list.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public void showDialog() {
        show();
        // The width is the screen width in raw pixels minus 100, not dp; the height wraps the
        // rows.
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels - 100,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onDialogItemClick != null) {
            // Halving the child index skips the separators: the third row is child 4, and 4 / 2 =
            // 2.
            onDialogItemClick.onDialogItemClick(list.indexOfChild(v) / 2, ((TextView) v).getText().toString());
        }
    }

    public interface OnDialogItemClick {
        void onDialogItemClick(int position, String text);
    }
}
