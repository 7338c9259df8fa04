/*
 * Draws its state directly: a filled circle in the theme colour with a white tick when checked, a
 * grey outline when not. It registers itself as its own click listener, so setting another click
 * listener from outside replaces the toggling. setIsCheck changes the state without notifying the
 * listener; only a tap reports the change.
 */
package com.briralin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.briralin.freebeautybiz.R;

/**
 * A round check box drawn in code; a tap toggles it and reports the new state.
 */
public class CheckBox extends View implements View.OnClickListener {

    private boolean isCheck;
    private OnCheckListener onCheckListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
        invalidate();
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public void onClick(View v) {
        setIsCheck(!isCheck);
        if (onCheckListener != null) {
            onCheckListener.onCheck(isCheck);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 20dp square, which resolveSize fits to the parent's limits. For
        // example, at density 2 the view asks for 40px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is the smaller half-side minus 2px. A 40px view gets r = 18, and a 4px stroke
        // at density 2 then reaches exactly to the edge.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 2;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (isCheck) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.theme));
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            // The tick is two strokes scaled to r: from (cx - r/2, cy) to (cx - r/8, cy + r/3),
            // then up to (cx + r/2, cy - r/3). With r = 18 the offsets are (-9, 0), (-2.25, 6) and
            // (9, -6).
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, paint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }

    public interface OnCheckListener {
        void onCheck(boolean isCheck);
    }
}
