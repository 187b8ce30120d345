// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.RefreshState), not the library's code: written from the app's calls.
package com.scwang.smartrefresh.layout.constant;

/** The states a refresh header is told about. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish, Loading
}
