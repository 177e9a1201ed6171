/*
 * Hosts a RecyclerView it creates itself inside a SwipeRefreshLayout and adds pull-up loading. The
 * caller's adapter is wrapped so that one footer item follows the data, and that footer holds a
 * single shared loading view. A scroll listener notes the first completely visible and last
 * visible positions as the list moves. When scrolling stops with the footer reached, it either
 * forces a pull refresh (the whole list is on screen) or shows the loading view and calls the
 * load-more listener. An observer on the caller's adapter ends the load-more when data is changed
 * or inserted, the first measure starts a refresh on its own, and touch interception lets mostly
 * horizontal drags go to the children.
 */
package com.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.util.DensityUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * <p/>
 * if RecyclerView is StaggeredGridLayoutManager,set loading view to full span
 */

public class RefreshRecyclerView extends SwipeRefreshLayout {

    /**
     * The system touch slop: a horizontal movement must pass it, and the vertical one, to count as
     * a drag.
     */
    private int touchSlop;
    /**
     * Set once a move in this gesture is mostly horizontal and past the slop; from then until the
     * next down or up, interception is refused at once.
     */
    private boolean isDragging;
    private RecyclerView recyclerView;
    /**
     * Makes the automatic refresh in onMeasure happen on the first measure only.
     */
    private boolean hasMeasured = false;
    /**
     * Point of the down event or of the last move that did not start a drag; since each such move
     * overwrites it, the slop is compared with the step since the previous event, not with the
     * total since the down.
     */
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    /**
     * Set when a load-more starts and cleared when the adapter reports changed or inserted data.
     */
    private boolean isLoadingMore = false;
    /**
     * One view shared by every footer frame: binding moves it into the frame being shown. It stays
     * GONE except between showLoadingView and the next changed or inserted data.
     */
    private View loadingView;
    /**
     * Replaced by a new wrapper on each setAdapter call; null until the first one.
     */
    private AdapterWrapper adapterWrapper;

    private OnLoadingMoreListener loadingMoreListener;

    /**
     * Only the two-argument constructor is present, as used when inflating from XML; the inner
     * RecyclerView and loading view are built here, before any adapter or layout manager is set.
     */
    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView(context);
    }

    /**
     * The touch slop comes from the context's ViewConfiguration, scaled for the screen. The
     * RecyclerView is created and added as a child before the scroll listener is attached, since
     * the listener is registered on it.
     */
    private void initRecyclerView(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        recyclerView = new RecyclerView(context);
        addView(recyclerView);
        initLoadingView(context);
        initScrollListener();
    }

    /**
     * Builds the default footer content: a centred horizontal row with a spinner and grey 14sp
     * text, padded 15dp top and bottom, with the same 15dp also separating the text from the
     * spinner. It starts hidden.
     */
    private void initLoadingView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        linearLayout.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dp2px(context, 15.0F);
        linearLayout.setPadding(0, padding, 0, padding);
        ProgressBar pb = new ProgressBar(context);
        linearLayout.addView(pb);
        TextView tv_hint = new TextView(context);
        tv_hint.setPadding(padding, 0, 0, 0);
        tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_hint.setTextColor(Color.GRAY);
        tv_hint.setText("Loading...");
        linearLayout.addView(tv_hint);
        loadingView = linearLayout;
        loadingView.setVisibility(GONE);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Written by onScrolled and read when the scroll goes idle, so they hold the positions
            // seen at the last scroll; both start at 0, so an idle state before any onScrolled
            // reads 0 for each.
            int firstVisiblePosition = 0;
            int lastVisiblePosition = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Acts only once scrolling has fully stopped and the layout has children.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.getChildCount() > 0) {
                    // The count includes the footer, so this holds once the footer is at least
                    // partly on screen. Example: 20 data items give a count of 21; the footer is
                    // position 20, and a last visible position of 20 passes.
                    if (lastVisiblePosition >= layoutManager.getItemCount() - 1) {
                        // First position 0 means item 0 is fully shown together with the footer,
                        // so the whole list fits on screen.
                        if (firstVisiblePosition == 0) {
                            // 如果从第一个item开始显示，则不用做加载更多操作
                            forceRefreshing();
                        } else {
                            // 到达底部; a running refresh goes on and no load-more starts during it
                            if (!isRefreshing() && !isLoadingMore && loadingMoreListener != null) {
                                // A load-more starts only when no refresh runs, none is already
                                // loading and a listener exists. isLoadingMore then blocks further
                                // starts until the data observer clears it, and the loading view
                                // is made visible before the listener is told.
                                setRefreshing(false);
                                isLoadingMore = true;
                                showLoadingView();
                                loadingMoreListener.onLoadingMore();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Each span has its own first and last positions; sorting picks the smallest first
                // and the largest last. Example with two spans: firsts [3, 2] and lasts [9, 10]
                // give 2 and 10.
                if (layoutManager instanceof StaggeredGridLayoutManager) {// 瀑布流
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    firstPositions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    Arrays.sort(firstPositions);
                    Arrays.sort(lastPositions);
                    firstVisiblePosition = firstPositions[0];
                    lastVisiblePosition = lastPositions[lastPositions.length - 1];
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    // First counts only fully visible items, while last also counts partly visible
                    // ones, which is what lets a partly shown footer pass the bottom check.
                    firstVisiblePosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                }
            }
        });
    }

    /**
     * forceRefresh
     */
    public void forceRefreshing() {
        // Starts a refresh with the spinner shown, as if the user had pulled. It reads
        // SwipeRefreshLayout's private circle view by reflection and makes it visible, then calls
        // the private two-flag setRefreshing with both flags true, which the public
        // setRefreshing(boolean) does not offer.
        try {
            Field mCircleView = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            mCircleView.setAccessible(true);
            View progress = (View) mCircleView.get(this);
            progress.setVisibility(VISIBLE);

            Method setRefreshing = SwipeRefreshLayout.class.getDeclaredMethod("setRefreshing", boolean.class, boolean.class);
            setRefreshing.setAccessible(true);
            setRefreshing.invoke(this, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static class so that binding can reach the outer loadingView. It puts one footer
     * after the caller's items and otherwise passes calls to the wrapped adapter, or to the base
     * Adapter when that is null.
     */
    public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RecyclerView.Adapter adapter;

        public AdapterWrapper(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * The footer is always the last position and exists only with a wrapped adapter. Example:
         * 5 data items give a count of 6 and a footer at position 5.
         */
        private boolean isFooterPosition(int realPosition) {
            return adapter != null && realPosition == getItemCount() - 1;
        }

        private int getDataPosition(int realPosition) {
            // 数据位置与列表位置一一对应，底部加载项排在数据之后
            return realPosition;
        }

        /**
         * One extra for the footer; with no adapter the count is 1, a lone item that is built as a
         * footer frame but left empty, since binding returns early for it.
         */
        public int getItemCount() {
            return adapter == null ? 1 : adapter.getItemCount() + 1;
        }

        @Override
        public long getItemId(int position) {
            return adapter == null ? super.getItemId(position) : adapter.getItemId(position);
        }

        /**
         * The footer type is decided before the wrapped adapter is asked, so that adapter is never
         * given the footer's position here.
         */
        @Override
        public int getItemViewType(int position) {
            // 认为RecyclerView.Adapter里面不会有80000这个 ItemViewType
            return adapter == null ? super.getItemViewType(position) : isFooterPosition(position) ? 80000 : adapter.getItemViewType(getDataPosition
                    (position));
        }

        /**
         * For a GridLayoutManager it installs a span lookup that gives the footer the whole row
         * and every data item one span, replacing any lookup set before; with span count 3 the
         * footer takes 3. This runs when setAdapter attaches the wrapper, so the layout manager
         * has to be set before the adapter for it to apply.
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (adapter == null) {
                super.onAttachedToRecyclerView(recyclerView);
            } else {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // 底部显示，占一行
                            return isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                        }
                    });
                }
                adapter.onAttachedToRecyclerView(recyclerView);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The footer's frame gets the shared loadingView, taken from the frame that had it.
            if (!isFooterPosition(position)) {
                // 数据无内容,不回调
                if (adapter == null || adapter.getItemCount() == 0) return;
                adapter.onBindViewHolder(holder, getDataPosition(position));
            } else if (loadingView.getParent() != holder.itemView) {
                // A view can have only one parent, so it is first taken out of the frame that last
                // showed it; the frame is then emptied, which also drops an older loading view
                // left there after setLoadingView.
                if (loadingView.getParent() != null) ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                ((ViewGroup) holder.itemView).removeAllViews();
                ((ViewGroup) holder.itemView).addView(loadingView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every footer holder has a frame of its own, so two of them never share one view; with
            // no adapter the footer is the only item.
            return viewType == 80000 || adapter == null ? new FooterViewHolder(new FrameLayout(parent.getContext())) : adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (adapter == null) {
                super.onDetachedFromRecyclerView(recyclerView);
            } else {
                adapter.onDetachedFromRecyclerView(recyclerView);
            }
        }

        @Override
        public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
            return adapter == null ? super.onFailedToRecycleView(holder) : adapter.onFailedToRecycleView(holder);
        }

        /**
         * On a staggered grid the footer is made full span here, once its layout params are the
         * staggered kind; every holder, the footer included, is then passed to the wrapped
         * adapter.
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (adapter == null) {
                super.onViewAttachedToWindow(holder);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    // 上拉加载，设置全跨度
                    if (isFooterPosition(holder.getLayoutPosition())) {
                        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                    }
                }
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (adapter == null) {
                super.onViewDetachedFromWindow(holder);
            } else {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (adapter == null) {
                super.onViewRecycled(holder);
            } else {
                adapter.onViewRecycled(holder);
            }
        }

        /**
         * Registration goes to the wrapped adapter, so the RecyclerView's own observer listens to
         * it directly, and changes the caller notifies reach the list without passing through the
         * wrapper.
         */
        @Override
        public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            if (adapter == null) {
                super.registerAdapterDataObserver(observer);
            } else {
                adapter.registerAdapterDataObserver(observer);
            }
        }

        @Override
        public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
            if (adapter == null) {
                super.unregisterAdapterDataObserver(observer);
            } else {
                adapter.unregisterAdapterDataObserver(observer);
            }
        }

    }

    /**
     * Holder for a footer frame, given full width and the height of its content.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The frame keeps the loading view's room while it is hidden, as the view itself did, so
            // the end of the list is still seen.
            ((FrameLayout) itemView).setMeasureAllChildren(true);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The layout params set here are not staggered ones, so this does not run;
            // onViewAttachedToWindow covers it.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
            }
        }
    }

    /**
     * isShown is also false while an ancestor is hidden or the view is detached, in which case the
     * visibility is set anyway; a view already shown is left alone.
     */
    public void showLoadingView() {
        if (loadingView != null && !loadingView.isShown()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Gives direct access to the inner list for settings this class does not pass through.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Lets the child keep gestures that turn mostly horizontal, and otherwise leaves the decision
     * to SwipeRefreshLayout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // ViewGroup如果已经拦截了事件，不管从子类还是父类activity来说，childView已经得不到事件了
                if (isDragging) return false;
                float xDistance = Math.abs(ev.getX() - lastX);
                float yDistance = Math.abs(ev.getY() - lastY);
                // A drag needs this step to pass the slop horizontally and to be longer across
                // than down. Example: with slop 8, a step of dx 20 and dy 5 marks a drag; dx 6 and
                // dy 2 does not.
                if (xDistance > touchSlop && xDistance > yDistance) {
                    isDragging = true;
                    return false;
                }
                // The reference point moves only when no drag was found.
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The first measure forces a refresh once, so the list starts loading as soon as it is first
     * laid out; later measures only measure.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!hasMeasured) {
            hasMeasured = true;
            // 自动刷新
            forceRefreshing();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The previous wrapper's adapter is read before the field is overwritten, so the observer
        // is taken off it; this is the only place it is removed.
        if (adapterWrapper != null && adapterWrapper.adapter != null) adapterWrapper.adapter.unregisterAdapterDataObserver(dataObserver);
        adapterWrapper = new AdapterWrapper(adapter);
        recyclerView.setAdapter(adapterWrapper);
        // The wrapper forwards registerAdapterDataObserver to the adapter, so this observer is
        // added alongside the RecyclerView's own, and taken off the previous adapter above.
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        // Update the adapter's view initially
        dataObserver.onChanged();
    }

    /**
     * Listens to the caller's adapter. Only onChanged and onItemRangeInserted end a load-more,
     * clearing the flag and hiding the loading view; removals, moves and range changes leave it
     * set, so a load that ends with one of those, or with no notification at all, blocks the next
     * load-more.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            isLoadingMore = false;
            loadingView.setVisibility(GONE);
            if (adapterWrapper != null) adapterWrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapterWrapper != null)
                adapterWrapper.notifyItemRangeChanged(positionStart, itemCount);
            else
                super.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (adapterWrapper != null)
                adapterWrapper.notifyItemRangeChanged(positionStart, itemCount, payload);
            else
                super.onItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            isLoadingMore = false;
            loadingView.setVisibility(GONE);
            if (adapterWrapper != null)
                adapterWrapper.notifyItemRangeInserted(positionStart, itemCount);
            else
                super.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (adapterWrapper != null)
                adapterWrapper.notifyItemMoved(fromPosition, toPosition);
            else
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (adapterWrapper != null)
                adapterWrapper.notifyItemRangeRemoved(positionStart, itemCount);
            else
                super.onItemRangeRemoved(positionStart, itemCount);
        }
    };

    /**
     * A null animator is ignored, so removing the animator has to go through getRecyclerView.
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        if (animator == null) return;
        if (recyclerView == null) return;
        recyclerView.setItemAnimator(animator);
    }

    /**
     * With a GridLayoutManager, call this before setAdapter so the footer span lookup is installed
     * when the wrapper attaches.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if (recyclerView == null) return;
        recyclerView.setLayoutManager(layout);
    }

    /**
     * Takes effect when the footer is next bound; until then it keeps the old view.
     */
    public void setLoadingView(View loadingTipView) {
        if (loadingTipView == null) return;
        // If the given view already has a parent, the next footer bind takes it out of that
        // parent.
        loadingView = loadingTipView;
        loadingView.setVisibility(GONE);

    }

    /**
     * A null listener is ignored, so once set, a listener can be replaced but not cleared.
     */
    public void setOnLoadingMoreListener(OnLoadingMoreListener listener) {
        if (listener == null) return;
        loadingMoreListener = listener;
    }

    /**
     * Called once per load-more, after the loading view is shown; the next call comes only after
     * the adapter reports changed or inserted data.
     */
    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }
}
