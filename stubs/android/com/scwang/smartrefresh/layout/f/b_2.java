// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnLoadMoreListener), not the library's code: written from the app's calls.
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

/** OnLoadMoreListener */
public interface b_2 {
    /** onLoadMore(refreshLayout) */
    void a(h refreshLayout);
}
