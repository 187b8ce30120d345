/*
 * Lets a header above a scrolling child scroll away before the child's own content moves, and come
 * back only once the child is at its top. onStartNestedScroll accepts vertical gestures only.
 * onNestedPreScroll takes the child's scroll deltas while the header is partly visible.
 * onNestedPreFling flings this view until it reaches its bottom. resetHeight sizes the nested
 * content after layout so it fills the space below the header, minus an extra offset.
 */
package com.drarano.kuaigou.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class StickHeadScrollView extends NestedScrollView {
    public StickHeadScrollView(Context context) {
        super(context);
    }

    public StickHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickHeadScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {//接受控件的fling
        // The maximum scrollY is the content height minus the view height: a 2000px child in a
        // 1500px view gives 500. At or past that point the header is fully hidden, so returning
        // false lets the child fling on its own.
        if (getScrollY() >= (getChildAt(0).getHeight() - getHeight())) {
            return false;
        }
        // Returning true tells the child that this fling is used up.
        fling((int) velocityY);//惯性滑动 父控件先，子View滑动
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {//接收子控件的preScroll,在Scroll之前
        // Any nested-scrolling ancestor is offered the delta first; when it reports consuming it,
        // this view does not scroll.
        if (!dispatchNestedPreScroll(dx,dy,consumed,null)){//假如开启了NestScroll的嵌套效果，就不执行下面代码。否则手动滑动
       boolean hideTop = dy > 0 && getScrollY() < getChildAt(0).getHeight()-getHeight();
        // The header is shown again only when the target cannot scroll further up, so the child
        // reaches its top before the header reappears.
        boolean showTop =    dy<0 && getScrollY()>0 && !ViewCompat.canScrollVertically(target,-1) ;//如果不能上滑&&显示顶部时候
        if (hideTop || showTop) {
            scrollBy(0,dy);
            // The whole dy is reported as consumed, so the child does not also scroll by it.
            consumed[1] = dy;
        }}
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {//在开始的时候判断是不是上下滑动
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;//位运算，判断接收事件是否为竖直方向的事件
    }

    public void resetHeight(View headView ,View nestedContent,int heights){
        // 布局完成后再重置nestedContent的高度
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so it runs once; otherwise the requestLayout below
                // would trigger it again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a 1800px view with a 600px header and heights 100 gives the content
                // 1100px.
                nestedContent.getLayoutParams().height= getHeight()-headView.getHeight() -heights;
                nestedContent.requestLayout();
            }
        });
    }
}
