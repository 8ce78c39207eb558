package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served), on androidx's SwipeRefreshLayout: pulling down
 * refreshes; scrolling the list to its end loads more, while load-more is enabled and there is more
 * data. The members are the ones the app calls; the refresh listener is named in full, as
 * SwipeRefreshLayout's own OnRefreshListener hides it here.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private Runnable onRefresh;
    private Runnable onLoadMore;
    private boolean enableLoadMore = true;
    private boolean loadingMore;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (onRefresh != null) {
                onRefresh.run();
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (enableLoadMore && !loadingMore && !isRefreshing() && onLoadMore != null) {
            loadingMore = true;
            onLoadMore.run();
        }
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefresh = () -> listener.onRefresh(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMore = () -> listener.onLoadMore(this);
    }

    /** Shows the refresh and runs it. */
    public void autoRefresh() {
        setRefreshing(true);
        if (onRefresh != null) {
            onRefresh.run();
        }
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Loading more when the list reaches its end. */
    public void setEnableAutoLoadMore(boolean enabled) {
        // This sets the same flag as setEnableLoadMore, so false stops load-more entirely. In
        // SmartRefreshLayout it stops only the automatic trigger at the list's end, and pulling up
        // still loads more.
        enableLoadMore = enabled;
    }

    /** Loading more is possible again. */
    public void resetNoMoreData() {
        loadingMore = false;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }
}
