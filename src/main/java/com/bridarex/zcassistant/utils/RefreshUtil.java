/*
 * Null-tolerant wrappers that end a SmartRefreshLayout's pull-down refresh or load-more animation.
 * The finish methods pass a 500 ms delay; finishLoadMoreWithNoMoreData also marks that no further
 * pages exist.
 */
package com.bridarex.zcassistant.utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshUtil {

    public static void finish(RefreshLayout refreshLayout, boolean isRefresh) {
        if (refreshLayout == null)
            return;
        // true ends the pull-down refresh; false ends the bottom load-more.
        if (isRefresh) {
            refreshLayout.finishRefresh(500);
        } else {
            refreshLayout.finishLoadMore(500);
        }
    }

    public static void finishLoadMore(RefreshLayout refreshLayout) {
        if (refreshLayout == null)
            return;
        refreshLayout.finishLoadMore(500);
    }

    public static void finishRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout == null)
            return;
        refreshLayout.finishRefresh(500);
    }

    public static void finishLoadMoreWithNoMoreData(RefreshLayout refreshLayout) {
        if (refreshLayout == null)
            return;
        refreshLayout.finishLoadMoreWithNoMoreData();
    }
}
