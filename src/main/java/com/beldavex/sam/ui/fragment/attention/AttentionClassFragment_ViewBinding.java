/*
 * Connects AttentionClassFragment's three view fields to the views in its layout, then clears them
 * again. The constructor finds each required view by id and casts it to the field's type. unbind
 * nulls the fields and may run only once.
 */
package com.beldavex.sam.ui.fragment.attention;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentionClassFragment_ViewBinding implements Unbinder {
  private AttentionClassFragment target;

  @UiThread
  public AttentionClassFragment_ViewBinding(AttentionClassFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the view is missing or of another type.
    target.mRlAttention = Utils.findRequiredViewAsType(source, R.id.rl_attention, "field 'mRlAttention'", RecyclerView.class);
    target.mSrfAttentionClass = Utils.findRequiredViewAsType(source, R.id.srf_attention_class, "field 'mSrfAttentionClass'", SmartRefreshLayout.class);
    target.mLlNotAttentionClass = Utils.findRequiredViewAsType(source, R.id.ll_not_attention_class, "field 'mLlNotAttentionClass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionClassFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAttention = null;
    target.mSrfAttentionClass = null;
    target.mLlNotAttentionClass = null;
  }
}
