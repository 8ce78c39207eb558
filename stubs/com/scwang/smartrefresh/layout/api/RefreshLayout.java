package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (not served): the layout that a refresh or
 * load-more listener is told about.
 */
public interface RefreshLayout {
}
