/*
 * Connects SamOtherLoginVerifyActivity to its layout: each annotated field is filled from a view
 * looked up by id, and the four clickable views get listeners that all call the activity's click
 * method. unbind reverses this by clearing the fields and removing the listeners.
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

public class SamOtherLoginVerifyActivity_ViewBinding implements Unbinder {
  private SamOtherLoginVerifyActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; id_iv_back and
   * id_selected_school are kept only for that, since they have no matching field in the activity.
   */
  private View viewBtnRegister;

  private View viewTvGetCode;

  private View viewIvBack;

  private View viewSelectedSchool;

  @UiThread
  public SamOtherLoginVerifyActivity_ViewBinding(SamOtherLoginVerifyActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SamOtherLoginVerifyActivity_ViewBinding(final SamOtherLoginVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the cast throws if the
    // view has another type, so layout edits must keep these ids and view types.
    target.idEtSchoolCode = Utils.findRequiredViewAsType(source, R.id.id_et_school, "field 'idEtSchoolCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_btn_register, "field 'idTvRegister' and method 'click'");
    target.idTvRegister = Utils.castView(view, R.id.id_btn_register, "field 'idTvRegister'", TextView.class);
    viewBtnRegister = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so a quick double tap
    // calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.idPhone = Utils.findRequiredViewAsType(source, R.id.id_phone, "field 'idPhone'", CustomEditTextView.class);
    target.idTvLocation = Utils.findRequiredViewAsType(source, R.id.id_tv_location, "field 'idTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_get_code, "field 'idTvGetCode' and method 'click'");
    target.idTvGetCode = Utils.castView(view, R.id.id_tv_get_code, "field 'idTvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.idEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_code, "field 'idEtCode'", EditText.class);
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_selected_school, "method 'click'");
    viewSelectedSchool = view;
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
    SamOtherLoginVerifyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idEtSchoolCode = null;
    target.idTvRegister = null;
    target.idPhone = null;
    target.idTvLocation = null;
    target.idTvGetCode = null;
    target.idEtCode = null;
    target.idTvTitle = null;

    // Removing the listeners drops the anonymous classes that reference the activity through
    // target.
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSelectedSchool.setOnClickListener(null);
    viewSelectedSchool = null;
  }
}
