package jq;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (not served) under the short name that the app
 * calls it by.
 */
public interface j_2 {
}
