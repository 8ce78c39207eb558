/*
 * Butter Knife view binding: the constructor finds the tab layout and the pager in the source view
 * and stores them on the fragment, and unbind clears them.
 */
package com.beldavex.sam.ui.fragment.attention;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds AttentionFragment's tabs and pager; unbind nulls them and may run only once.
 */
public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  @UiThread
  public AttentionFragment_ViewBinding(AttentionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.mTlUserFollowIngo = Utils.findRequiredViewAsType(source, R.id.tl_user_follow_ingo, "field 'mTlUserFollowIngo'", TabLayout.class);
    target.mNsvUserFollowInfo = Utils.findRequiredViewAsType(source, R.id.nsv_user_follow_info, "field 'mNsvUserFollowInfo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds null and throws.
    this.target = null;

    target.mTlUserFollowIngo = null;
    target.mNsvUserFollowInfo = null;
  }
}
