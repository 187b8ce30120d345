package com.drarano.kuaigou.ui.live.listener;

/**
 * Single-method callback taking no arguments and returning nothing, for signalling an action.
 */
public interface OnActionListener {
    void onAction();
}
