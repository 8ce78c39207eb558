/*
 * Butterknife view binding for GoPayClassPaymentActivity: the constructor finds each view by
 * resource id under a root view and assigns it to the matching activity field, and unbind nulls
 * those fields again. Binding must happen after the activity's layout is set, since each lookup is
 * required and fails if the id is missing or the view has another type. The binder holds the
 * activity in target, and unbind clears it so the bindings can be released only once.
 */
package com.beldavex.sam.ui.main.payClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.ui.fragment.attention.AttentionView;

/**
 * Implements Unbinder so the activity can keep this object and release all bound views in one
 * call.
 */
public class GoPayClassPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have been released.
   */
  private GoPayClassPaymentActivity target;

  @UiThread
  public GoPayClassPaymentActivity_ViewBinding(GoPayClassPaymentActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoPayClassPaymentActivity_ViewBinding(GoPayClassPaymentActivity target, View source) {
    // Stored before the lookups so unbind can reach the same activity later.
    this.target = target;

    // Each description string appears in the exception message if the id is absent or the view's
    // class does not match, naming the field that failed.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mAvHead = Utils.findRequiredViewAsType(source, R.id.av_head, "field 'mAvHead'", ImageView.class);
    target.mTvPayClassId = Utils.findRequiredViewAsType(source, R.id.tv_pay_class_id, "field 'mTvPayClassId'", TextView.class);
    target.mTvClassDescription = Utils.findRequiredViewAsType(source, R.id.tv_class_description, "field 'mTvClassDescription'", TextView.class);
    target.mTvMyPoint = Utils.findRequiredViewAsType(source, R.id.tv_my_point, "field 'mTvMyPoint'", TextView.class);
    target.mTvPointPay = Utils.findRequiredViewAsType(source, R.id.tv_point_pay, "field 'mTvPointPay'", TextView.class);
    target.mTvNameCn = Utils.findRequiredViewAsType(source, R.id.tv_name_cn, "field 'mTvNameCn'", TextView.class);
    target.mTvNameEn = Utils.findRequiredViewAsType(source, R.id.tv_name_en, "field 'mTvNameEn'", TextView.class);
    target.mRlPayOne = Utils.findRequiredViewAsType(source, R.id.rl_pay_one, "field 'mRlPayOne'", RelativeLayout.class);
    target.mIvPayOne = Utils.findRequiredViewAsType(source, R.id.iv_pay_one, "field 'mIvPayOne'", ImageView.class);
    target.mTvPayOne = Utils.findRequiredViewAsType(source, R.id.tv_pay_one, "field 'mTvPayOne'", TextView.class);
    target.IvPaySelOne = Utils.findRequiredViewAsType(source, R.id.iv_pay_sel_one, "field 'IvPaySelOne'", ImageView.class);
    // Bound as a plain View, so no cast or type check is made for this field.
    target.mViewPay = Utils.findRequiredView(source, R.id.view_pay, "field 'mViewPay'");
    target.mRlPayTwo = Utils.findRequiredViewAsType(source, R.id.rl_pay_two, "field 'mRlPayTwo'", RelativeLayout.class);
    target.mRlNomel = Utils.findRequiredViewAsType(source, R.id.rl_nomel, "field 'mRlNomel'", RelativeLayout.class);
    target.mIvPayTwo = Utils.findRequiredViewAsType(source, R.id.iv_pay_two, "field 'mIvPayTwo'", ImageView.class);
    target.mTvPayTwo = Utils.findRequiredViewAsType(source, R.id.tv_pay_two, "field 'mTvPayTwo'", TextView.class);
    target.IvPaySelTwo = Utils.findRequiredViewAsType(source, R.id.iv_pay_two_sel, "field 'IvPaySelTwo'", ImageView.class);
    target.mRlLessPay = Utils.findRequiredViewAsType(source, R.id.rl_less_pay, "field 'mRlLessPay'", RelativeLayout.class);
    target.mIvGoToPoint = Utils.findRequiredViewAsType(source, R.id.iv_go_to_point, "field 'mIvGoToPoint'", ImageView.class);
    target.mIvIsUse = Utils.findRequiredViewAsType(source, R.id.iv_is_use, "field 'mIvIsUse'", ImageView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mLlClassTitle = Utils.findRequiredViewAsType(source, R.id.ll_class_title, "field 'mLlClassTitle'", LinearLayout.class);
    // Cast to the app's own AttentionView type rather than a framework widget.
    target.avAttention = Utils.findRequiredViewAsType(source, R.id.av_attention, "field 'avAttention'", AttentionView.class);
    target.mRlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'mRlCoupons'", RelativeLayout.class);
    target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
    target.mTvIsUse = Utils.findRequiredViewAsType(source, R.id.tv_is_use, "field 'mTvIsUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoPayClassPaymentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder no longer refers to the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so views are not held past unbinding. A
    // field added to the constructor must be added here as well.
    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mAvHead = null;
    target.mTvPayClassId = null;
    target.mTvClassDescription = null;
    target.mTvMyPoint = null;
    target.mTvPointPay = null;
    target.mTvNameCn = null;
    target.mTvNameEn = null;
    target.mRlPayOne = null;
    target.mIvPayOne = null;
    target.mTvPayOne = null;
    target.IvPaySelOne = null;
    target.mViewPay = null;
    target.mRlPayTwo = null;
    target.mRlNomel = null;
    target.mIvPayTwo = null;
    target.mTvPayTwo = null;
    target.IvPaySelTwo = null;
    target.mRlLessPay = null;
    target.mIvGoToPoint = null;
    target.mIvIsUse = null;
    target.mTvTotalPrice = null;
    target.mTvPay = null;
    target.mLlClassTitle = null;
    target.avAttention = null;
    target.mRlCoupons = null;
    target.mTvShouldPay = null;
    target.mTvIsUse = null;
  }
}
