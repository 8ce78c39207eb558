/*
 * Connects SamLoginActivity's fields to views in its layout and sends five views' clicks to
 * SamLoginActivity.click. The constructor finds each view by id and casts it to the field's type.
 * For clickable views it also keeps a reference and installs a debouncing listener. unbind undoes
 * all of this exactly once, clearing the activity's fields and detaching the listeners.
 */
package com.beldavex.sam.ui.login.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavex.sam.R;
import com.beldavex.sam.ui.customviews.CustomEditTextView;

/**
 * target is null only after unbind, which is what the second-unbind check relies on.
 */
public class SamLoginActivity_ViewBinding implements Unbinder {
    private SamLoginActivity target;

    private View forgetPasswordView;
    private View loginView;
    private View wechatLoginView;
    private View registerView;
    private View teacherView;

    @UiThread
    public SamLoginActivity_ViewBinding(SamLoginActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SamLoginActivity_ViewBinding(final SamLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.idTvUserPrivacy = Utils.findRequiredViewAsType(source, R.id.id_tv_user_privacy, "field 'idTvUserPrivacy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_forget_password, "field 'idTvForgetPassword' and method 'click'");
        target.idTvForgetPassword = Utils.castView(view, R.id.id_forget_password, "field 'idTvForgetPassword'", TextView.class);
        forgetPasswordView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released, so a fast double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.cetvPass = Utils.findRequiredViewAsType(source, R.id.id_et_password, "field 'cetvPass'", CustomEditTextView.class);
        target.idPhone = Utils.findRequiredViewAsType(source, R.id.id_et_phone, "field 'idPhone'", CustomEditTextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_login, "field 'idTvLogin' and method 'click'");
        target.idTvLogin = Utils.castView(view, R.id.id_tv_login, "field 'idTvLogin'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.idCheckBox = Utils.findRequiredViewAsType(source, R.id.id_rb_user_agree, "field 'idCheckBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.id_tv_register, "field 'idTvRegister' and method 'click'");
        target.idTvRegister = Utils.castView(view, R.id.id_tv_register, "field 'idTvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_teacher, "field 'idTvTeacher' and method 'click'");
        target.idTvTeacher = Utils.castView(view, R.id.id_tv_teacher, "field 'idTvTeacher'", TextView.class);
        teacherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The WeChat button has no field; only its listener and the view reference for unbind are
        // kept.
        view = Utils.findRequiredView(source, R.id.id_iv_wechat_login, "method 'click'");
        wechatLoginView = view;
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
        SamLoginActivity target = this.target;
        // A second unbind throws instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idTvUserPrivacy = null;
        target.idTvForgetPassword = null;
        target.cetvPass = null;
        target.idPhone = null;
        target.idTvLogin = null;
        target.idCheckBox = null;
        target.idTvRegister = null;
        target.idTvTeacher = null;

        // Removing each listener releases the anonymous listener that holds the activity.
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        teacherView.setOnClickListener(null);
        teacherView = null;
        wechatLoginView.setOnClickListener(null);
        wechatLoginView = null;
    }
}
