/*
 * Binds MenuActivity's progress bar, toolbar, school image, row layouts and text views by id. It
 * then attaches one debouncing click listener per id in CLICKS, and each listener calls
 * onViewClicked with the tapped view. The clickable views are kept in clickViews at the same
 * indexes as CLICKS, so unbind() can remove every listener before dropping the view. A second
 * unbind throws.
 */
package com.beldavex.sam.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.widget.LoadUrlImageView;

/**
 * Binds MenuActivity's views and sends its clickable views to onViewClicked; unbind releases them.
 */
public class MenuActivity_ViewBinding implements Unbinder {
  /**
   * Every id whose clicks go to onViewClicked. Some also have a field below, such as
   * liv_q_menu_school and rl_q_menu_account, while rl_q_menu_help and the two back images are only
   * clickable. clickViews is sized from this array, so adding an id here is enough to give it a
   * listener.
   */
  private static final int[] CLICKS = {R.id.rl_q_menu_help, R.id.liv_q_menu_school, R.id.iv_q_back, R.id.rl_q_menu_account,
      R.id.iv_q_back_q, R.id.rl_q_menu_login, R.id.rl_q_menu_open_class, R.id.rl_q_log_out, R.id.rl_q_menu_open_course,
      R.id.rl_q_menu_select_school, R.id.rl_q_menu_message};

  private MenuActivity target;

  /**
   * Index i holds the view found for CLICKS[i]; filled in the constructor and emptied in unbind().
   */
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout change shows up at bind time.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_q_menu, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tv_q_menu_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoadUrlImageView = Utils.findRequiredViewAsType(source, R.id.liv_q_menu_school, "field 'mLoadUrlImageView'", LoadUrlImageView.class);
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.rl_q_menu_account, "field 'mAccountLayout'", RelativeLayout.class);
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.rl_q_menu_message, "field 'mMessageLayout'", RelativeLayout.class);
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.rl_q_menu_login, "field 'mLoginLayout'", RelativeLayout.class);
    target.mOpenClassLayout = Utils.findRequiredViewAsType(source, R.id.rl_q_menu_open_class, "field 'mOpenClassLayout'", RelativeLayout.class);
    target.mOpenCourseLayout = Utils.findRequiredViewAsType(source, R.id.rl_q_menu_open_course, "field 'mOpenCourseLayout'", RelativeLayout.class);
    target.mLogOutLayout = Utils.findRequiredViewAsType(source, R.id.rl_q_log_out, "field 'mLogOutLayout'", RelativeLayout.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.tv_q_menu_login, "field 'mLogin'", TextView.class);
    target.rl_select_school = Utils.findRequiredViewAsType(source, R.id.rl_q_menu_select_school, "field 'rl_select_school'", RelativeLayout.class);
    target.mLoginImage = Utils.findRequiredViewAsType(source, R.id.iv_q_menu_login, "field 'mLoginImage'", ImageView.class);
    target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
    // One listener object per view. The debounce state is shared by all of them, so a tap on one
    // menu row drops clicks on every other row until the main thread moves on.
    for (int i = 0; i < CLICKS.length; i++) {
      // For ids that also have a field, this returns the same view the field lookup got, so the
      // listener lands on the bound view.
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    // The first unbind sets target to null, so this guard makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mToolbar = null;
    target.mLoadUrlImageView = null;
    target.mAccountLayout = null;
    target.mMessageLayout = null;
    target.mLoginLayout = null;
    target.mOpenClassLayout = null;
    target.mOpenCourseLayout = null;
    target.mLogOutLayout = null;
    target.mLogin = null;
    target.rl_select_school = null;
    target.mLoginImage = null;
    target.tv_version_code = null;
    // Walks the same CLICKS indexes as the constructor, so every listener set there is removed.
    for (int i = 0; i < CLICKS.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
