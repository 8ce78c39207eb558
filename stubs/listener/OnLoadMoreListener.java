package listener;

import refresh.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's load-more listener (not served) under the relocated package
 * name that the app imports.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
