/*
 * Connects MainMenuActivity's bound fields and its click handler to views in the activity's
 * layout. The constructor looks up each required view by id and stores it in the activity's
 * fields. For seven clickable views it also attaches a DebouncingOnClickListener that forwards to
 * onViewClicked, and keeps the view here so unbind can detach it. unbind clears the activity
 * fields and listeners and may run only once.
 */
package com.beldavex.sam.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.widget.MyRecyclerView;

public class MainMenuActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  private MainMenuActivity target;

  /**
   * These seven views are held only so unbind can remove their click listeners.
   */
  private View viewSchool;

  private View viewOut;

  private View viewLogin;

  private View viewMe;

  private View viewBack;

  private View viewBackQ;

  private View viewHelp;

  /**
   * Binds against the activity's window decor view, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public MainMenuActivity_ViewBinding(MainMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMenuActivity_ViewBinding(final MainMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and casts it, using the quoted description in its
    // error if the id is absent or of another type.
    target.menu = Utils.findRequiredViewAsType(source, R.id.tv_menu_me, "field 'menu'", TextView.class);
    target.mRvMainScroll = Utils.findRequiredViewAsType(source, R.id.rv_main_scroll, "field 'mRvMainScroll'", MyRecyclerView.class);
    // Views that are both a field and a click source are found as a plain View, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_menu_school, "field 'mRlMenuSchool' and method 'onViewClicked'");
    target.mRlMenuSchool = Utils.castView(view, R.id.rl_menu_school, "field 'mRlMenuSchool'", RelativeLayout.class);
    viewSchool = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_out, "field 'mRlMenuOut' and method 'onViewClicked'");
    target.mRlMenuOut = Utils.castView(view, R.id.rl_menu_out, "field 'mRlMenuOut'", RelativeLayout.class);
    viewOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginImage = Utils.findRequiredViewAsType(source, R.id.iv_menu_login, "field 'mLoginImage'", ImageView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.tv_menu_login, "field 'mLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_menu_login, "field 'mLoginLayout' and method 'onViewClicked'");
    target.mLoginLayout = Utils.castView(view, R.id.rl_menu_login, "field 'mLoginLayout'", RelativeLayout.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_me, "field 'mUserLayout' and method 'onViewClicked'");
    target.mUserLayout = Utils.castView(view, R.id.rl_menu_me, "field 'mUserLayout'", RelativeLayout.class);
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two back buttons and the help row have no field; only a listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_user_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_back_q, "method 'onViewClicked'");
    viewBackQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views after unbinding.
    target.menu = null;
    target.mRvMainScroll = null;
    target.mRlMenuSchool = null;
    target.mRlMenuOut = null;
    target.mLoginImage = null;
    target.mLogin = null;
    target.mLoginLayout = null;
    target.mUserLayout = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the forwarding callbacks.
    viewSchool.setOnClickListener(null);
    viewSchool = null;
    viewOut.setOnClickListener(null);
    viewOut = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackQ.setOnClickListener(null);
    viewBackQ = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
