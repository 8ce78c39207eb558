/*
 * Binds SamStudentRegisterActivity's annotated view fields and click handler to its layout. The
 * constructor looks up each view by id and assigns it to the activity. It routes every clickable
 * view through a DebouncingOnClickListener to the same click method, which switches on the view
 * id. unbind reverses this and may be called only once.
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

public class SamStudentRegisterActivity_ViewBinding implements Unbinder {
  private SamStudentRegisterActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View getCodeView;

  private View backView;

  private View registerView;

  private View selectSchoolView;

  @UiThread
  public SamStudentRegisterActivity_ViewBinding(SamStudentRegisterActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SamStudentRegisterActivity_ViewBinding(final SamStudentRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    target.idTvTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_title, "field 'idTvTitle'", TextView.class);
    target.idTvLocation = Utils.findRequiredViewAsType(source, R.id.id_tv_location, "field 'idTvLocation'", TextView.class);
    target.idPhone = Utils.findRequiredViewAsType(source, R.id.id_phone, "field 'idPhone'", CustomEditTextView.class);
    target.cetvPass = Utils.findRequiredViewAsType(source, R.id.id_pass, "field 'cetvPass'", CustomEditTextView.class);
    target.idEtCode = Utils.findRequiredViewAsType(source, R.id.id_et_code, "field 'idEtCode'", EditText.class);
    // Get-code and register are both fields and click targets, so one lookup is cast for the field
    // and reused for the listener. Back and school-select only get listeners.
    view = Utils.findRequiredView(source, R.id.id_tv_get_code, "field 'idTvGetCode' and method 'click'");
    target.idTvGetCode = Utils.castView(view, R.id.id_tv_get_code, "field 'idTvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.idEtSchoolCode = Utils.findRequiredViewAsType(source, R.id.id_et_school_code, "field 'idEtSchoolCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_tv_register, "field 'idTvRegister' and method 'click'");
    target.idTvRegister = Utils.castView(view, R.id.id_tv_register, "field 'idTvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_selected_school, "method 'click'");
    selectSchoolView = view;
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
    SamStudentRegisterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTvTitle = null;
    target.idTvLocation = null;
    target.idPhone = null;
    target.cetvPass = null;
    target.idEtCode = null;
    target.idTvGetCode = null;
    target.idEtSchoolCode = null;
    target.idTvRegister = null;

    // Detaching the listeners keeps them from calling click on the activity after unbinding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectSchoolView.setOnClickListener(null);
    selectSchoolView = null;
  }
}
