/*
 * Fragment that calls lazyLoad at most once, the first time its activity has been created while
 * the fragment is visible to the user; both onActivityCreated and setUserVisibleHint try, in
 * either order.
 */
package com.beldavex.sam.now.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

/**
 * 懒加载
 */

public abstract class LazyLoadFragment extends BaseMvpFragment {
    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    /**
     * 懒加载数据
     */
    @UiThread
    public abstract void lazyLoad();

    private void tryLazyLoad() {
        // Example: a visible hint set before activity creation does nothing, and onActivityCreated
        // then loads; loaded is never reset, so later visibility changes do not reload.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            // 到了这里，即符合了懒加载条件
            lazyLoad();
            loaded = true;
        }
    }
}
