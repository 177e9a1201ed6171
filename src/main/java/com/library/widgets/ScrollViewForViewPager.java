/*
 * ScrollView that adds up absolute horizontal and vertical movement since the down event. It
 * declines to intercept while the horizontal total is larger or the vertical lead is under 30
 * pixels, leaving such moves to children such as a ViewPager; otherwise ScrollView decides.
 */
package com.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 横向或有歧义的滑动不拦截，交给内部的ViewPager处理
 */

public class ScrollViewForViewPager extends ScrollView {
    private float totalDx;
    private float totalDy;
    private float lastX;
    private float lastY;

    public ScrollViewForViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // 有歧义的，横向的滑动
                final float v = totalDy - totalDx;
                // Example: totals of dx 40 and dy 60 give a lead of 20, so the move stays with the
                // child; dy 80 gives 40, and ScrollView may take it.
                if (totalDx > totalDy || (0 < v && v < 30)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
