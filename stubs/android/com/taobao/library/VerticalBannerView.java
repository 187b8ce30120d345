// Stand-in for VerticalBannerView (com.taobao.library.VerticalBannerView), not the library's code: written from the app's calls.
package com.taobao.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one item of its adapter at a time; after start() it scrolls the next item up into place
 * every GAP ms (when there is more than one), until stop().
 */
public class VerticalBannerView extends FrameLayout {

    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 1000;

    private BaseBannerAdapter adapter;
    private View firstView;
    private View secondView;
    private int position;
    private boolean started;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        this.adapter = adapter;
        removeAllViews();
        position = 0;
        if (adapter.getCount() == 0) {
            return;
        }
        firstView = adapter.getView(this);
        secondView = adapter.getView(this);
        adapter.setItem(firstView, adapter.getItem(0));
        addView(secondView);
        addView(firstView);
        secondView.setVisibility(INVISIBLE);
    }

    public void start() {
        if (adapter == null || started || adapter.getCount() < 2) {
            return;
        }
        started = true;
        postDelayed(scrollRunnable, GAP);
    }

    public void stop() {
        started = false;
        removeCallbacks(scrollRunnable);
    }

    @SuppressWarnings("unchecked")
    private void scrollToNext() {
        if (!started) {
            return;
        }
        final int next = (position + 1) % adapter.getCount();
        adapter.setItem(secondView, adapter.getItem(next));
        float height = getHeight();
        secondView.setTranslationY(height);
        secondView.setVisibility(VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(firstView, "translationY", 0, -height),
                ObjectAnimator.ofFloat(secondView, "translationY", height, 0));
        set.setDuration(ANIM_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                position = next;
                View shown = secondView;
                secondView = firstView;
                firstView = shown;
                secondView.setVisibility(INVISIBLE);
                secondView.setTranslationY(0);
                if (started) {
                    postDelayed(scrollRunnable, GAP);
                }
            }
        });
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
