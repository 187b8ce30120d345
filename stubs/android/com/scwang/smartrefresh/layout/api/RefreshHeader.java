// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader), not the library's code: written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A header view for SmartRefreshLayout. The layout puts getView() above its content, pulls it down
 * with the finger and tells it every state change.
 */
public interface RefreshHeader {
    /** The view shown above the content; its measured height is the distance that starts a refresh. */
    View getView();

    void onStateChanged(h refreshLayout, RefreshState oldState, RefreshState newState);
}
