// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not the library's code: written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.f.b_2;
import com.scwang.smartrefresh.layout.f.d_2;

/**
 * Wraps one content view. Pulling down while the content is at its top drags the header (and, when
 * enabled, the content) down; letting go past the header's height calls the refresh listener.
 * Pulling up at the content's bottom past the same distance, or (auto load-more) a RecyclerView
 * content scrolled to its end, calls the load-more listener. finishRefresh (g) and finishLoadMore
 * (h) end those states.
 */
public class SmartRefreshLayout extends ViewGroup implements h {

    private View content;
    private RefreshHeader header;
    private d_2 refreshListener;
    private b_2 loadMoreListener;
    private RefreshState state = RefreshState.None;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableHeaderTranslationContent = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean disableContentWhenBusy = false;
    private float dragRate = 0.5f;
    private int[] primaryColors;

    private final int touchSlop;
    private final int defaultTriggerHeight;
    private float downY;
    private float dragStartY;
    private int dragging; // 0 none, 1 pulling down, -1 pulling up
    private float spinner;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** The first child that is not the header is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && (header == null || child != header.getView())) {
            setContent(child);
        }
    }

    private void setContent(View view) {
        content = view;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    // ---- settings as the app calls them ----

    /** setOnRefreshListener */
    public SmartRefreshLayout a(d_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener: also turns load-more on. */
    public SmartRefreshLayout a(b_2 listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    /** setRefreshHeader */
    public SmartRefreshLayout a(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        View view = refreshHeader.getView();
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyPrimaryColors();
        return this;
    }

    /** setEnableLoadMore */
    public SmartRefreshLayout a(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** setEnableLoadMore, as listeners call it on the RefreshLayout. */
    @Override
    public h h(boolean enabled) {
        return a(enabled);
    }

    /** setEnableRefresh */
    public SmartRefreshLayout b(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** setEnableAutoLoadMore: a RecyclerView content scrolled to its end loads more by itself. */
    public SmartRefreshLayout c(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** setEnableHeaderTranslationContent: the content moves down with the header. */
    public SmartRefreshLayout d(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        return this;
    }

    /** setEnableLoadMoreWhenContentNotFull: pulling up may load more when the content does not scroll. */
    public SmartRefreshLayout e(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** setDisableContentWhenRefresh: the content takes no touches while refreshing or loading. */
    public SmartRefreshLayout f(boolean disabled) {
        // One flag covers both refreshing and loading in this stub, whereas the real library
        // splits them into setDisableContentWhenRefresh and setDisableContentWhenLoading.
        disableContentWhenBusy = disabled;
        return this;
    }

    /** setPrimaryColorsId: the first colour is the header's background. */
    public SmartRefreshLayout b(int[] colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = getContext().getResources().getColor(colorIds[i]);
        }
        applyPrimaryColors();
        return this;
    }

    /** setDragRate: how far the header follows the finger (0..1). */
    public SmartRefreshLayout c(float rate) {
        dragRate = rate;
        return this;
    }

    /** finishRefresh */
    public SmartRefreshLayout g() {
        if (state == RefreshState.Refreshing) {
            // The header sees RefreshFinish only for an instant here, because the state goes back
            // to None at once; the real layout holds RefreshFinish for the time the header's
            // onFinish returns before it closes.
            setState(RefreshState.RefreshFinish);
            animateSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    /** finishLoadMore */
    public SmartRefreshLayout h() {
        if (state == RefreshState.Loading) {
            animateSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    private void applyPrimaryColors() {
        if (header != null && primaryColors != null && primaryColors.length > 0) {
            // Painting the header's background with the first colour is only what this stub does;
            // the real layout hands the whole colour array to the header's setPrimaryColors and
            // leaves its use to the header.
            header.getView().setBackgroundColor(primaryColors[0]);
        }
    }

    // ---- state ----

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
    }

    private int triggerHeight() {
        if (header != null && header.getView().getMeasuredHeight() > 0) {
            return header.getView().getMeasuredHeight();
        }
        return defaultTriggerHeight;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(triggerHeight());
        if (refreshListener != null) {
            refreshListener.a_(this);
        }
    }

    private void startLoadMore() {
        if (!enableLoadMore || state != RefreshState.None || loadMoreListener == null) {
            return;
        }
        // This stub has no footer and never moves the spinner for loading, so the content springs
        // back to 0 as soon as loading starts; the real layout shows its footer and keeps it open
        // until finishLoadMore.
        setState(RefreshState.Loading);
        loadMoreListener.a(this);
    }

    private void moveSpinner(float value) {
        spinner = value;
        if (header != null) {
            header.getView().setTranslationY(Math.max(0, value));
        }
        if (content != null) {
            content.setTranslationY(value > 0 && !enableHeaderTranslationContent ? 0 : value);
        }
    }

    private void animateSpinner(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // In this stub only this touch dispatch drives dragging; the real layout also reacts to
        // nested scrolling from content such as a RecyclerView.
        if (content == null || !isEnabled()) {
            return super.dispatchTouchEvent(e);
        }
        if (disableContentWhenBusy && (state == RefreshState.Refreshing || state == RefreshState.Loading)) {
            return true;
        }
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && state == RefreshState.None) {
                    float dy = y - downY;
                    if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
                        dragging = 1;
                    } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null
                            && !content.canScrollVertically(1)
                            && (enableLoadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
                        dragging = -1;
                    }
                    if (dragging != 0) {
                        dragStartY = y;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging != 0) {
                    float value = (y - dragStartY) * dragRate;
                    value = dragging > 0 ? Math.max(0, value) : Math.min(0, value);
                    moveSpinner(value);
                    if (dragging > 0) {
                        setState(value >= triggerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    int direction = dragging;
                    dragging = 0;
                    if (direction > 0 && spinner >= triggerHeight()) {
                        startRefresh();
                    } else {
                        if (direction > 0) {
                            setState(RefreshState.None);
                        } else if (-spinner >= triggerHeight()) {
                            startLoadMore();
                        }
                        animateSpinner(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header != null && child == header.getView()) {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST), 0, child.getLayoutParams().height));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header != null && child == header.getView()) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
