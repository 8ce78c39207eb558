/*
 * Binds SamHomeFragment's tab strip and pager by resource id on the UI thread, failing at bind
 * time if either view is missing or of the wrong type. unbind clears both fields.
 */
package com.beldavex.sam.now.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.widget.PagerSlidingTabStrip;

/**
 * SamHomeFragment 绑定控件
 */
public class SamHomeFragment_ViewBinding implements Unbinder {

    private SamHomeFragment target;

    @UiThread
    public SamHomeFragment_ViewBinding(SamHomeFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout,
                "field 'tabLayout'", PagerSlidingTabStrip.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager,
                "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SamHomeFragment target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
