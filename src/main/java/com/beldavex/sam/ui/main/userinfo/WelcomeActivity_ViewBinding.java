/*
 * Wires WelcomeActivity's three view fields from a root view and routes clicks on the start text
 * to its click method through a debouncing listener. unbind nulls those fields, detaches the
 * listener, and may be called only once.
 */
package com.beldavex.sam.ui.main.userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.widget.CustomProgressView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View idTvStartView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mVpWelcome = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'mVpWelcome'", ViewPager.class);
    // The description string is only used in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.id_tv_start, "field 'idTvStart' and method 'click'");
    target.idTvStart = Utils.castView(view, R.id.id_tv_start, "field 'idTvStart'", TextView.class);
    idTvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mCustomProgressView = Utils.findRequiredViewAsType(source, R.id.id_custom_progress, "field 'mCustomProgressView'", CustomProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is cleared below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpWelcome = null;
    target.idTvStart = null;
    target.mCustomProgressView = null;

    // Removing the listener drops the view's reference to this binding and its target.
    idTvStartView.setOnClickListener(null);
    idTvStartView = null;
  }
}
