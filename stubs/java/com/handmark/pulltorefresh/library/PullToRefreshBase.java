/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical LinearLayout around the
 * refreshable view. Pulling the view down at its top (or up at its bottom) by more than 48dp and
 * letting go calls OnRefreshListener2.onPullDownToRefresh (or onPullUpToRefresh), as allowed by
 * the layout's ptr:ptrMode (default pullFromStart). Further pulls wait for onRefreshComplete().
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.jz.jiaoyou.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final int PULL_FROM_START = 1;
    private static final int PULL_FROM_END = 2;

    protected final T refreshableView;
    private final int mode;
    private final int touchSlop;
    private final float pullDistance;
    private OnRefreshListener2<T> listener;
    private float downY;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        mode = a.getInt(R.styleable.PullToRefresh_ptrMode, PULL_FROM_START);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 48 * getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(NO_ID);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Creates the wrapped view from the same layout attributes (e.g. a grid's numColumns). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        int direction = pullDirection(dy);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                refreshableView.setTranslationY(direction != 0 ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                refreshableView.setTranslationY(0);
                if (direction != 0 && Math.abs(dy) >= pullDistance && listener != null) {
                    refreshing = true;
                    if (direction == PULL_FROM_START) {
                        listener.onPullDownToRefresh(this);
                    } else {
                        listener.onPullUpToRefresh(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                refreshableView.setTranslationY(0);
                break;
        }
        return true;
    }

    /** PULL_FROM_START or PULL_FROM_END if a drag by dy pulls in an allowed direction, else 0. */
    private int pullDirection(float dy) {
        if (refreshing || Math.abs(dy) < touchSlop) {
            return 0;
        }
        int direction = dy > 0 ? PULL_FROM_START : PULL_FROM_END;
        if ((mode & direction) == 0 || refreshableView.canScrollVertically(dy > 0 ? -1 : 1)) {
            return 0;
        }
        return direction;
    }

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
