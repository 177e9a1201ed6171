/*
 * ViewPager whose touch paging can be switched off: while canScroll is false it neither intercepts
 * nor handles touches, so they fall through to its children or back to its parents.
 */
package com.library.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带有禁止滑动功能的ViewPager
 */

public class ScrollControlViewPager extends ViewPager {

    private boolean canScroll = true;

    public ScrollControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll)
            return super.onTouchEvent(ev);
        else
            return false;
    }

    /**
     * Checked on every touch event, so it takes effect from the next one.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
