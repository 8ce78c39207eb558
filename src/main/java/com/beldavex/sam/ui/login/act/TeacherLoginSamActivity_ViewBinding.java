/*
 * Wires TeacherLoginSamActivity's phone field, password field and login text to their views. Both
 * the login text and the back image forward their clicks to the activity's click(View). The two
 * clicked views are kept so that unbind() can detach their listeners. unbind() can run only once.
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

/**
 * Binds TeacherLoginSamActivity's views by id and forwards the login and back clicks to click().
 * unbind() reverses both.
 */
public class TeacherLoginSamActivity_ViewBinding implements Unbinder {
  private TeacherLoginSamActivity target;

  private View viewTvLogin;

  private View viewIvBack;

  @UiThread
  public TeacherLoginSamActivity_ViewBinding(TeacherLoginSamActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherLoginSamActivity_ViewBinding(final TeacherLoginSamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, if the
    // id is absent or the view has another type.
    target.idPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idPhone'", CustomEditTextView.class);
    target.cetvPass = Utils.findRequiredViewAsType(source, R.id.id_et_password, "field 'cetvPass'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.id_tv_login, "field 'idTvLogin' and method 'click'");
    target.idTvLogin = Utils.castView(view, R.id.id_tv_login, "field 'idTvLogin'", TextView.class);
    viewTvLogin = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has moved on,
    // so a fast double tap reaches click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back image is bound only for its click, so it gets no field on the target.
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
    TeacherLoginSamActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idPhone = null;
    target.cetvPass = null;
    target.idTvLogin = null;

    // The listeners are removed because the anonymous classes capture target, and the views would
    // otherwise keep the activity reachable.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
