package com.drarano.kuaigou.widget.viewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager that shows one full page at a time (PagerSnapHelper) and reports to its
 * OnViewPagerListener: onLayoutComplete when the first page of a (re)filled list is attached,
 * onPageSelected when scrolling settles on another page, onPageRelease when a page is scrolled
 * off the screen (next = the list moved forward).
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper pagerSnapHelper;
    private OnViewPagerListener onViewPagerListener;
    // last scroll offset: >= 0 forward, < 0 back
    private int drift;
    // page last reported or first attached, so a settle on the same page is not reported again
    private int currentPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        pagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        pagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
        pagerSnapHelper.attachToRecyclerView(null);
    }

    /**
     * No extra page is laid out ahead while scrolling, so only the old and the new page are
     * attached when a page is released (the old one is child 0 going forward, child 1 going back).
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return 0;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = pagerSnapHelper.findSnapView(this);
            if (snapView == null || onViewPagerListener == null) {
                return;
            }
            int position = getPosition(snapView);
            if (position == currentPosition) {
                return;
            }
            currentPosition = position;
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // the first page of a (re)filled list is in place
            if (onViewPagerListener != null && getChildCount() == 1) {
                currentPosition = getPosition(view);
                onViewPagerListener.onLayoutComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // a page dropped from the scrap after a layout pass is no longer a child: not reported
            if (onViewPagerListener != null && view.getParent() != null) {
                onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };
}
