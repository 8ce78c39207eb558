package js;

import jq.j_2;

/**
 * Stand-in for SmartRefreshLayout's refresh listener (not served) under the short names that the
 * app calls it by: {@code a_} is onRefresh.
 */
public interface d_2 {
    void a_(j_2 refreshLayout);
}
