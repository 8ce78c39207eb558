/*
 * Looks up each view the profile activity uses in an inflated view tree, stores it in the
 * activity's fields, and sends clicks on the avatar and the editable rows to the activity's
 * onViewClicked. The binding must be built after the activity's layout is set, because every
 * lookup is required and fails when a view is absent or has another class. The binding keeps the
 * activity and the clicked views until unbind() clears the fields and listeners, and it may be
 * unbound only once.
 */
package com.beldavex.sam.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.widget.AvatarView;

/**
 * Wires the profile's annotated fields to the layout's views, and the rows' clicks to
 * onViewClicked; unbind() undoes all of it.
 */
public class UserInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind() has run, and that is how a second unbind is
   * detected.
   */
  private UserInfoDetailActivity target;

  /**
   * The views that receive click listeners here, kept so that unbind() removes exactly those
   * listeners.
   */
  private View[] clickViews;

  @UiThread
  public UserInfoDetailActivity_ViewBinding(UserInfoDetailActivity target) {
    // Searches the whole window through its decor view, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoDetailActivity_ViewBinding(final UserInfoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, and the quoted text
    // names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mIvUserinfoProP = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_proP, "field 'mIvUserinfoProP' and method 'onViewClicked'", AvatarView.class);
    target.mRlUserinfoProP = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_proP, "field 'mRlUserinfoProP' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoFullName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_FullName, "field 'mTvUserinfoFullName'", TextView.class);
    target.mRlUserinfoFullName = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_FullName, "field 'mRlUserinfoFullName' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoNickName = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_NickName, "field 'mTvUserinfoNickName'", TextView.class);
    target.mRlUserinfoNickName = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_NickName, "field 'mRlUserinfoNickName' and method 'onViewClicked'", RelativeLayout.class);
    target.mIvUserinfoGender = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_gender, "field 'mIvUserinfoGender'", ImageView.class);
    target.mRlUserinfoGender = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_gender, "field 'mRlUserinfoGender' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoTele = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_tele, "field 'mTvUserinfoTele'", TextView.class);
    target.mRlUserinfoTele = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_tele, "field 'mRlUserinfoTele' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_email, "field 'mTvUserinfoEmail'", TextView.class);
    target.mRlUserinfoEmail = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_email, "field 'mRlUserinfoEmail' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoSns1 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_sns1, "field 'mTvUserinfoSns1'", TextView.class);
    // The rows with ids sns1, sns2 and sns3 are held in mRlUserinfoWechat, mRlUserinfoFb and
    // mRlUserinfoQq, in that order.
    target.mRlUserinfoWechat = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_sns1, "field 'mRlUserinfoWechat' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoSns2 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_sns2, "field 'mTvUserinfoSns2'", TextView.class);
    target.mRlUserinfoFb = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_sns2, "field 'mRlUserinfoFb' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoSns3 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_sns3, "field 'mTvUserinfoSns3'", TextView.class);
    target.mRlUserinfoQq = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_sns3, "field 'mRlUserinfoQq' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoCountry = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_country, "field 'mTvUserinfoCountry'", TextView.class);
    target.mRlUserinfoCountry = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_country, "field 'mRlUserinfoCountry' and method 'onViewClicked'", RelativeLayout.class);
    target.mTvUserinfoCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_createDate, "field 'mTvUserinfoCreateDate'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mTvUserinfoSnsData1 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_snsdata1, "field 'mTvUserinfoSnsData1'", TextView.class);
    target.mTvUserinfoSnsData2 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_snsdata2, "field 'mTvUserinfoSnsData2'", TextView.class);
    target.mTvUserinfoSnsData3 = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_snsdata3, "field 'mTvUserinfoSnsData3'", TextView.class);

    // The eleven views of @OnClick all route to onViewClicked, which dispatches by view id.
    clickViews = new View[]{target.mRlUserinfoProP, target.mIvUserinfoProP, target.mRlUserinfoFullName,
        target.mRlUserinfoNickName, target.mRlUserinfoGender, target.mRlUserinfoTele, target.mRlUserinfoEmail,
        target.mRlUserinfoWechat, target.mRlUserinfoFb, target.mRlUserinfoQq, target.mRlUserinfoCountry};
    // Every listener passes the clicked view itself to the same method. Each anonymous listener
    // captures target, so a clicked view holds the activity until its listener is removed in
    // unbind(). The debouncing base filters repeated clicks before doClick runs.
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the binding counts as unbound from this point
    // on.
    this.target = null;

    // Removing the listeners drops the references from the views to the activity that the
    // listeners captured.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // Nulling the fields keeps the activity from holding views it no longer shows. Any read of
    // these fields after this returns null.
    target.mToolbarTitle = null;
    target.mIvUserinfoProP = null;
    target.mRlUserinfoProP = null;
    target.mTvUserinfoFullName = null;
    target.mRlUserinfoFullName = null;
    target.mTvUserinfoNickName = null;
    target.mRlUserinfoNickName = null;
    target.mIvUserinfoGender = null;
    target.mRlUserinfoGender = null;
    target.mTvUserinfoTele = null;
    target.mRlUserinfoTele = null;
    target.mTvUserinfoEmail = null;
    target.mRlUserinfoEmail = null;
    target.mTvUserinfoSns1 = null;
    target.mRlUserinfoWechat = null;
    target.mTvUserinfoSns2 = null;
    target.mRlUserinfoFb = null;
    target.mTvUserinfoSns3 = null;
    target.mRlUserinfoQq = null;
    target.mTvUserinfoCountry = null;
    target.mRlUserinfoCountry = null;
    target.mTvUserinfoCreateDate = null;
    target.mToolBar = null;
    target.mTvUserinfoSnsData1 = null;
    target.mTvUserinfoSnsData2 = null;
    target.mTvUserinfoSnsData3 = null;
  }
}
