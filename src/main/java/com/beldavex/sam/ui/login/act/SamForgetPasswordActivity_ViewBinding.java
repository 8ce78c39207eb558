/*
 * Connects the activity's annotated fields and its click handler to the inflated layout. The
 * constructor finds each required view, assigns it to the activity, and routes clicks on three
 * views to the activity's click method. unbind reverses this by clearing the fields and listeners,
 * and a second unbind call throws.
 */
package com.beldavex.sam.ui.login.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.ui.customviews.CustomEditTextView;

public class SamForgetPasswordActivity_ViewBinding implements Unbinder {
  private SamForgetPasswordActivity target;

  private View viewTvGetCode;

  private View viewBtnVerifyAccount;

  private View viewIvBack;

  @UiThread
  public SamForgetPasswordActivity_ViewBinding(SamForgetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SamForgetPasswordActivity_ViewBinding(final SamForgetPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.idPhone = Utils.findRequiredViewAsType(source, R.id.id_phone, "field 'idPhone'", CustomEditTextView.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_get_code, "field 'idTvGetCode' and method 'click'");
    target.idTvGetCode = Utils.castView(view, R.id.id_tv_get_code, "field 'idTvGetCode'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.idEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_code, "field 'idEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_verify_account, "field 'idTvVerifyAccount' and method 'click'");
    target.idTvVerifyAccount = Utils.castView(view, R.id.id_btn_verify_account, "field 'idTvVerifyAccount'", TextView.class);
    viewBtnVerifyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back view gets only a click handler; the activity keeps no field for it.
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
    SamForgetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idPhone = null;
    target.idTvTitle = null;
    target.idTvGetCode = null;
    target.idEtCode = null;
    target.idTvVerifyAccount = null;

    // Removing listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnVerifyAccount.setOnClickListener(null);
    viewBtnVerifyAccount = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
