package listener;

import refresh.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's refresh listener (not served) under the relocated package name
 * that the app imports.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
