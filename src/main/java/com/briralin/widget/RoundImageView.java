/*
 * Clips what the ImageView draws to a shape chosen by type: 1 gives a circle centred in the view,
 * and any other value gives a rounded rectangle. setType stores the shape and invalidates, so the
 * next onDraw rebuilds the reused path.
 */
package com.briralin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to rounded corners (type 0) or a circle (type 1).
 */
public class RoundImageView extends ImageView {

    private int type;
    private final Path path = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // A circle's radius is half the shorter side, so a 120×80 px view gets 40; the rectangle
        // uses a 6 dp corner, which is 12 px at density 2.
        float r = type == 1 ? Math.min(w, h) / 2 : 6 * getResources().getDisplayMetrics().density;
        path.reset();
        if (type == 1) {
            path.addCircle(w / 2, h / 2, r, Path.Direction.CW);
        } else {
            path.addRoundRect(0, 0, w, h, r, r, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
