// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnRefreshListener), not the library's code: written from the app's calls.
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.a.h;

/** OnRefreshListener */
public interface d_2 {
    /** onRefresh(refreshLayout) */
    void a_(h refreshLayout);
}
