/*
 * Draws five ★ glyphs in equal cells across the width, with the first num in amber and the rest in
 * light grey. setRate and the touch path both store the rating through the same clamp and then
 * invalidate, and getNum returns the stored value. Touches only change the rating after
 * setEnable(true); otherwise they go to the default View handling.
 */
package com.briralin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars; read-only unless setEnable(true), when a touch sets the rating (1-5).
 */
public class StarBar extends View {

    private static final int COUNT = 5;
    private boolean enable;
    private int num;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setRate(int num) {
        // Clamped to 0..5: setRate(7) stores 5, and 0 leaves every star grey.
        this.num = Math.max(0, Math.min(COUNT, num));
        invalidate();
    }

    public int getNum() {
        return num;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        // The rating is the cell index plus one: on a 240 px bar, x = 100 gives 500 / 240 = 2, so
        // the rating is 3. Down, move and up events all re-rate, so dragging updates it live.
        setRate((int) (event.getX() * COUNT / getWidth()) + 1);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) COUNT;
        paint.setTextSize(Math.min(w, getHeight()));
        for (int i = 0; i < COUNT; i++) {
            paint.setColor(i < num ? Color.rgb(0xFF, 0xB4, 0x00) : Color.LTGRAY);
            canvas.drawText("★", w * i + w / 2, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
