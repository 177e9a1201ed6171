/*
 * Draws the image clipped to a rectangle with 8dp rounded corners. The clip path is rebuilt each
 * time the size changes and is applied around the normal ImageView drawing.
 */
package com.norrivo.first.to.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Chat picture drawn as a bubble: the content is clipped to a rectangle with rounded corners.
 */
public class BubbleImageView extends ImageView {

    private final Path clip = new Path();

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius in pixels is 8dp times the screen density, for example 16px at density 2.
        float radius = 8 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring the canvas keeps the clip from affecting anything drawn on this
        // canvas afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
