/*
 * Assigns GoPayDetailStudentActivity's view fields by id from the given root, failing fast if an
 * id is absent or of another type, and nulls the same fields again in unbind(). No click listeners
 * are set, so the binding holds nothing but the target. unbind() clears the target first, which
 * makes a second call throw. The field lists in the constructor and in unbind() must match one for
 * one, or a field keeps its view after unbinding.
 */
package com.beldavex.sam.ui.main.payClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldavex.sam.R;

/**
 * Binds GoPayDetailStudentActivity's views by id; unbind() clears them again.
 */
public class GoPayDetailStudentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); its null value is what marks the binding
   * as cleared.
   */
  private GoPayDetailStudentActivity target;

  @UiThread
  public GoPayDetailStudentActivity_ViewBinding(GoPayDetailStudentActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all of these ids; the single-argument constructor
   * passes the decor view.
   */
  @UiThread
  public GoPayDetailStudentActivity_ViewBinding(GoPayDetailStudentActivity target, View source) {
    this.target = target;

    // Each call looks up the id under source and throws IllegalStateException, quoting the field
    // name, if the id is missing or the view is not of the named class; e.g. a layout without
    // tv_my_point fails on this first line.
    target.mTvMyPoint = Utils.findRequiredViewAsType(source, R.id.tv_my_point, "field 'mTvMyPoint'", TextView.class);
    // The ids of the two selection marks follow different patterns (iv_pay_sel_one,
    // iv_pay_two_sel), so match them by id rather than by field name.
    target.IvPaySelOne = Utils.findRequiredViewAsType(source, R.id.iv_pay_sel_one, "field 'IvPaySelOne'", ImageView.class);
    target.IvPaySelTwo = Utils.findRequiredViewAsType(source, R.id.iv_pay_two_sel, "field 'IvPaySelTwo'", ImageView.class);
    // The class-series block and its text, ll_class_series and tv_class_series.
    target.mLlClassSeries = Utils.findRequiredViewAsType(source, R.id.ll_class_series, "field 'mLlClassSeries'", LinearLayout.class);
    target.mTvClassSeries = Utils.findRequiredViewAsType(source, R.id.tv_class_series, "field 'mTvClassSeries'", TextView.class);
    target.mRlLessPay = Utils.findRequiredViewAsType(source, R.id.rl_less_pay, "field 'mRlLessPay'", RelativeLayout.class);
    target.mIvIsUse = Utils.findRequiredViewAsType(source, R.id.iv_is_use, "field 'mIvIsUse'", ImageView.class);
    // tv_go_to_point is bound as a TextView, so its layout element must be a TextView or a
    // subclass of one.
    target.tv_go_to_point = Utils.findRequiredViewAsType(source, R.id.tv_go_to_point, "field 'tv_go_to_point'", TextView.class);
    target.mRlNomel = Utils.findRequiredViewAsType(source, R.id.rl_nomel, "field 'mRlNomel'", RelativeLayout.class);
    // Pay option rows, labels and icons, one and two.
    target.mRlPayOne = Utils.findRequiredViewAsType(source, R.id.rl_pay_one, "field 'mRlPayOne'", RelativeLayout.class);
    target.mRlPayTwo = Utils.findRequiredViewAsType(source, R.id.rl_pay_two, "field 'mRlPayTwo'", RelativeLayout.class);
    target.mTvPayOne = Utils.findRequiredViewAsType(source, R.id.tv_pay_one, "field 'mTvPayOne'", TextView.class);
    target.mTvPayTwo = Utils.findRequiredViewAsType(source, R.id.tv_pay_two, "field 'mTvPayTwo'", TextView.class);
    target.mIvPayOne = Utils.findRequiredViewAsType(source, R.id.iv_pay_one, "field 'mIvPayOne'", ImageView.class);
    target.mIvPayTwo = Utils.findRequiredViewAsType(source, R.id.iv_pay_two, "field 'mIvPayTwo'", ImageView.class);
    target.mTvPayClassId = Utils.findRequiredViewAsType(source, R.id.tv_pay_class_id, "field 'mTvPayClassId'", TextView.class);
    target.mAvHead = Utils.findRequiredViewAsType(source, R.id.av_head, "field 'mAvHead'", ImageView.class);
    target.mTvNameEn = Utils.findRequiredViewAsType(source, R.id.tv_name_en, "field 'mTvNameEn'", TextView.class);
    target.mTvNameCn = Utils.findRequiredViewAsType(source, R.id.tv_name_cn, "field 'mTvNameCn'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mTvClassDescription = Utils.findRequiredViewAsType(source, R.id.tv_class_description, "field 'mTvClassDescription'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    // tv_title and tv_price are bound to fields that carry the ids' own names.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.mLlClassTitle = Utils.findRequiredViewAsType(source, R.id.ll_class_title, "field 'mLlClassTitle'", LinearLayout.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoPayDetailStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulls exactly the fields set in the constructor, in the same order, so the activity no
    // longer holds its views once unbound.
    target.mTvMyPoint = null;
    target.IvPaySelOne = null;
    target.IvPaySelTwo = null;
    target.mLlClassSeries = null;
    target.mTvClassSeries = null;
    target.mRlLessPay = null;
    target.mIvIsUse = null;
    target.tv_go_to_point = null;
    target.mRlNomel = null;
    target.mRlPayOne = null;
    target.mRlPayTwo = null;
    target.mTvPayOne = null;
    target.mTvPayTwo = null;
    target.mIvPayOne = null;
    target.mIvPayTwo = null;
    target.mTvPayClassId = null;
    target.mAvHead = null;
    target.mTvNameEn = null;
    target.mTvNameCn = null;
    target.mTvTotalPrice = null;
    target.mTvClassDescription = null;
    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.tv_title = null;
    target.tv_price = null;
    target.mLlClassTitle = null;
    target.mTvPay = null;
  }
}
