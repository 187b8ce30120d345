// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), not the library's code: written from the app's calls.
package com.scwang.smartrefresh.layout.a;

/** RefreshLayout: the layout as its listeners see it. */
public interface h {
    /** setEnableLoadMore(enabled) */
    h h(boolean enabled);
}
