// Stand-in for the SmartRefreshLayout library's RefreshLayout: what listeners and helpers may do to
// the layout that called them.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    /** Ends the refresh after delayed milliseconds; isRefreshing() stays true until then. */
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    /** Ends the load and offers no more loading until setNoMoreData(false). */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
