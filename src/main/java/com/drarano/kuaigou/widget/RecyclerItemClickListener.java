/*
 * Turns a single tap anywhere on a RecyclerView into a callback that receives the RecyclerView
 * itself, not the tapped child. Each event RecyclerView offers for interception is fed to a
 * GestureDetector, and when the detector reports a completed tap the listener runs and the event
 * is consumed.
 */
package com.drarano.kuaigou.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements
        RecyclerView.OnItemTouchListener {
    private OnClickListener mListener;

    GestureDetector mGestureDetector;



    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnClickListener listener) {
        mListener = listener;
        // Returning true from onSingleTapUp is what makes the detector's onTouchEvent return true
        // for the up event of a tap.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // A null rv or listener skips the detector entirely, so the event passes through to the
        // children untouched.
        if (rv != null && mListener != null &&mGestureDetector.onTouchEvent(e)) {
            mListener.onClick(rv);
            // Returning true intercepts the gesture, so child views do not receive that up event
            // as their own click.
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent motionEvent) { }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) { }

    public interface OnClickListener {
        void onClick(View view);
    }

}
