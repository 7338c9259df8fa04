/*
 * Remembers its initial text and colour from the layout and restores them in reset. prepare only
 * disables the view. start shows 60s, 59s and so on, posting tick once a second, and re-enables
 * the view with the original text when the count reaches zero.
 */
package com.briralin.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "get code" button: disabled while the request runs, then counts down 60 seconds.
 */
public class CountDownTextView extends TextView {

    private final CharSequence commentText;
    private int commentColor, counttingColor;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds == 0) {
                reset();
                return;
            }
            // The post-decrement shows the current value before lowering it, so the labels run
            // from 60s to 1s and the text is restored one second after 1s is shown.
            setText(seconds-- + "s");
            postDelayed(this, 1000);
        }
    };

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        commentText = getText();
        commentColor = counttingColor = getCurrentTextColor();
    }

    /** @param colorRes a colour resource id */
    public void setCommentColor(int colorRes) {
        commentColor = ContextCompat.getColor(getContext(), colorRes);
        setTextColor(commentColor);
    }

    /** @param colorRes a colour resource id */
    public void setCounttingColor(int colorRes) {
        counttingColor = ContextCompat.getColor(getContext(), colorRes);
    }

    public void prepare() {
        setEnabled(false);
    }

    public void start() {
        setEnabled(false);
        setTextColor(counttingColor);
        seconds = 60;
        // Pending ticks are removed first, so calling start a second time does not run two
        // countdowns at once.
        removeCallbacks(tick);
        tick.run();
    }

    public void reset() {
        removeCallbacks(tick);
        setText(commentText);
        setTextColor(commentColor);
        setEnabled(true);
    }
}
