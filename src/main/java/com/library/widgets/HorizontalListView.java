/*
 * AdapterView that lays the adapter's views out side by side from the left and scrolls them
 * horizontally by dragging. A tap on a child reports that item through performItemClick.
 * Every item gets its own view (no recycling): it is meant for short lists.
 */
package com.library.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** Pixels scrolled from the start, between 0 and maxOffset. */
    private int offset;
    /**
     * Largest allowed offset. onLayout sets it to the children's total width minus the width
     * inside the padding, and it is 0 when all children fit.
     */
    private int maxOffset;
    /**
     * Set by setAdapter and by the data observer. It tells onMeasure to drop every child and
     * create them anew from the adapter.
     */
    private boolean dataChanged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change only marks the views as stale; they are rebuilt in the measure pass
            // that requestLayout brings.
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls and taps for
                // the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the new one, so dragging the finger
                // left gives a positive value, raises the offset and moves the content left.
                scrollByOffset((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Bounds are in this view's coordinates and already include the scroll shift. The
                // child index is used as the adapter position because children are added one per
                // item, in adapter order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter always starts scrolled to the beginning.
        offset = 0;
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            dataChanged = false;
            // Each child is made with a null convertView, so no view is reused. Adding in layout
            // avoids another layout request during measure.
            removeAllViewsInLayout();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                addViewInLayout(child, -1, params == null ? generateDefaultLayoutParams() : params, true);
            }
        }
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Width is measured UNSPECIFIED, so each child takes its natural width. Height is
            // limited by this view's spec less its vertical padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Width follows the parent's spec. Height wraps the tallest child plus padding unless the
        // spec fixes it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed left to right from the left padding, all moved left by the current
        // offset.
        int x = getPaddingLeft() - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // x + offset is the unscrolled right edge of the last child. With no padding, three 300 px
        // children in a 600 px view give 900 - 600, so maxOffset is 300.
        maxOffset = Math.max(0, x + offset - (right - left - getPaddingRight()));
        if (offset > maxOffset) {
            // After the content shrinks or the view grows, scrolling by zero clamps the offset to
            // the new maxOffset and shifts the just-placed children to match.
            scrollByOffset(0);
        }
    }

    private void scrollByOffset(int dx) {
        // The new offset is clamped to 0..maxOffset. With offset 250, maxOffset 300 and dx 80, it
        // becomes 300 and every child moves 50 px left.
        int newOffset = Math.max(0, Math.min(maxOffset, offset + dx));
        if (newOffset != offset) {
            int shift = offset - newOffset;
            offset = newOffset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(shift);
            }
            invalidate();
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // A negative direction asks whether the view can scroll back towards the start.
        return direction < 0 ? offset > 0 : offset < maxOffset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the detector and is consumed here, so children never get touch
        // events; a tap is matched to a child by its position instead.
        gestureDetector.onTouchEvent(ev);
        return true;
    }
}
