// Stand-in for SmartRefreshLayout's RefreshLayout interface (no registry serves SmartRefreshLayout 1.x).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh(int delayed);

    void finishLoadMore(int delayed);

    /** Ends the load-more; no further load-more starts until the next refresh. */
    void finishLoadMoreWithNoMoreData();
}
