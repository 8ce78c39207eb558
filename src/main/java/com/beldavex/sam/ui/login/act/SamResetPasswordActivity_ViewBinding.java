/*
 * Connects SamResetPasswordActivity to its layout by filling its four annotated fields from views
 * found by id. Clicks on the reset button and the back view go to the activity's click method, and
 * unbind undoes both.
 */
package com.beldavex.sam.ui.login.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.ui.customviews.CustomEditTextView;

public class SamResetPasswordActivity_ViewBinding implements Unbinder {
  private SamResetPasswordActivity target;

  private View viewTvResetPassword;

  private View viewIvBack;

  @UiThread
  public SamResetPasswordActivity_ViewBinding(SamResetPasswordActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SamResetPasswordActivity_ViewBinding(final SamResetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type.
    target.idPhone = Utils.findRequiredViewAsType(source, R.id.id_phone, "field 'idPhone'", CustomEditTextView.class);
    target.cetvPass = Utils.findRequiredViewAsType(source, R.id.id_et_password, "field 'cetvPass'", CustomEditTextView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_reset_password, "field 'idTvResetPassword' and method 'click'");
    target.idTvResetPassword = Utils.castView(view, R.id.id_tv_reset_password, "field 'idTvResetPassword'", TextView.class);
    viewTvResetPassword = view;
    // The debouncing listener ignores repeat clicks until it resets, so a double tap sends one
    // reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SamResetPasswordActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idPhone = null;
    target.cetvPass = null;
    target.idTvTitle = null;
    target.idTvResetPassword = null;

    // The listeners are removed as well, since they reference the activity.
    viewTvResetPassword.setOnClickListener(null);
    viewTvResetPassword = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
