// Stand-in for the app's variant of the zhy flowlayout-lib (com.zhy.view.flowlayout.FlowLayout), not the library's code: written from the app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in rows, wrapping to a new row when a child no longer fits.
 * With setLimitShow(true) only the first MAX_LINES rows are shown; the index of the first child
 * that falls outside them is reported once to the index listener.
 */
public class FlowLayout extends ViewGroup {

    /** The listener told the first index that no longer fits the limited rows. */
    public interface a_3 {
        void a(int index);
    }

    private static final int MAX_LINES = 2;

    private boolean limitShow;
    private a_3 indexListener;
    private int reportedIndex = -1;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        // This stub reads no attributes, so every row starts at the left edge, while the zhy
        // FlowLayout reads a tag_gravity attribute that can center a row or align it to the right.
        super(context, attrs);
    }

    public void setLimitShow(boolean limit) {
        limitShow = limit;
        requestLayout();
    }

    public void setIndexListhener(a_3 listener) {
        indexListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0, lineHeight = 0, lines = 1, usedWidth = 0, height = 0;
        int overflowIndex = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                if (limitShow && lines == MAX_LINES) {
                    overflowIndex = i;
                    break;
                }
                height += lineHeight;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
                lines++;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);

        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight(),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));

        if (overflowIndex != reportedIndex) {
            reportedIndex = overflowIndex;
            if (overflowIndex >= 0 && indexListener != null) {
                final int index = overflowIndex;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        indexListener.a(index);
                    }
                });
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0, lines = 1;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!hidden && left > getPaddingLeft() && left + w > maxRight) {
                if (limitShow && lines == MAX_LINES) {
                    hidden = true;
                } else {
                    left = getPaddingLeft();
                    top += lineHeight;
                    lineHeight = 0;
                    lines++;
                }
            }
            if (hidden) {
                // past the limited rows: not shown
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /** A change of children may overflow again, so the next overflow is reported anew. */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        reportedIndex = -1;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
