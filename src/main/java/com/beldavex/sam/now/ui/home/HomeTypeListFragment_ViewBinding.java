/*
 * Binds HomeTypeListFragment's four annotated views by resource id when constructed on the UI
 * thread, and unbind clears them again. findRequiredView and findRequiredViewAsType fail at bind
 * time if a view is missing or of the wrong type, and the error message names the field.
 */
package com.beldavex.sam.now.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * HomeTypeListFragment 绑定控件
 */
public class HomeTypeListFragment_ViewBinding implements Unbinder {

    private HomeTypeListFragment target;

    @UiThread
    public HomeTypeListFragment_ViewBinding(HomeTypeListFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_home,
                "field 'mBanner'", Banner.class);
        target.rv_all_course = Utils.findRequiredViewAsType(source, R.id.rv_all_course,
                "field 'rv_all_course'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'mViewSpace'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTypeListFragment target = this.target;
        // Unbinding works once: target is cleared first, so a second call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBanner = null;
        target.rv_all_course = null;
        target.refreshLayout = null;
        target.mViewSpace = null;
    }
}
