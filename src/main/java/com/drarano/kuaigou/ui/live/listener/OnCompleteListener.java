package com.drarano.kuaigou.ui.live.listener;

/**
 * Single-method callback with no arguments or result, for signalling that something finished.
 */
public interface OnCompleteListener {
    void onComplete();
}
