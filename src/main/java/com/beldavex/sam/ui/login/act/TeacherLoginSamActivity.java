/*
 * Runs a phone-and-password login screen. A watcher styles the login button as the fields fill in.
 * submitLogin validates the input and sends the login request. LoginCallback wipes any cached user
 * data and parses the first element of the returned array as the user. It rejects the user if the
 * id is empty or 10 or below. Otherwise it stores the user, saves the phone number, blanks the
 * stored password and console credentials, posts LoginSuccess and closes the screen.
 */
package com.beldavex.sam.ui.login.act;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldavex.sam.App;
import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.ui.customviews.CustomEditTextView;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.LogUtils;
import com.beldavex.sam.utils.PreferenceUtils;
import com.beldavex.sam.utils.ToastUtils;

import api3.NetRequest;
import callback.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class TeacherLoginSamActivity extends SimpleActivity {
    private static final String TAG = "LoginMainActivity";
    @BindView(R.id.id_et_phone)
    CustomEditTextView idPhone;
    @BindView(R.id.id_et_password)
    CustomEditTextView cetvPass;
    @BindView(R.id.id_tv_login)
    TextView idTvLogin;

    /**
     * Only changes the login button's look; submitLogin still runs its own checks.
     */
    private TextWatcher loginInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Needs any non-empty phone and a password of at least 6 characters. For example,
            // phone "1" with "abcdef" gets the selected style, while "abcde" stays grey.
            if ((idPhone.getEditInputStr().length() > 0) && cetvPass.getEditText().length() >= 6) {
                idTvLogin.setBackgroundResource(R.drawable.bg_login_sam_bg_selected);
                idTvLogin.setTextColor(Color.WHITE);
            } else {
                idTvLogin.setBackgroundResource(R.drawable.bg_login_sam_bg);
                idTvLogin.setTextColor(Color.parseColor("#777777"));
            }
        }
    };

    @Override
    public void initDataAndEvent() {
        LogUtils.log(TAG, "initDataAndEvent");
        cetvPass.setIsPassWord(true);
        cetvPass.setRightIcon(R.drawable.shape_pass_visible_or_hiddren);
        // Masks the password as it is typed.
        cetvPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        addTextWatchers();
    }

    private void addTextWatchers() {
        // Both fields share one watcher, so editing either re-checks both.
        idPhone.getEditText().addTextChangedListener(loginInputWatcher);
        cetvPass.getEditText().addTextChangedListener(loginInputWatcher);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.log(TAG, "onResume");
    }

    @OnClick({R.id.id_iv_back, R.id.id_tv_login})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();// 返回
                break;
            case R.id.id_tv_login:
                submitLogin();
                break;
            default:
                break;
        }
    }

    /* *
     * 提交登录
     */
    private void submitLogin() {
        // Checks stop at the first failure: an empty phone, then an empty password, then a length
        // outside 6–16.
        String phoneInput = idPhone.getEditInputStr();
        if (TextUtils.isEmpty(phoneInput)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        String passwordInput = cetvPass.getEditInputStr();
        if (TextUtils.isEmpty(passwordInput)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        if (passwordInput.length() < 6) {
            ToastUtils.show("密码长度必须大于6");
            return;
        }
        if (passwordInput.length() > 16) {
            ToastUtils.show("密码长度必须小于等于16");
            return;
        }
        showLoading(AppStateUtils.getString(R.string.please_wait), false);
        // The callback keeps the phone and password it was given. Only the phone is later saved to
        // preferences.
        new NetRequest().loginUser(phoneInput, passwordInput,
                "loginStudentSam", new TeacherLoginSamActivity.LoginCallback(mContext, phoneInput, passwordInput));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.log(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this screen from the event bus as it is destroyed.
        EventBusUtils.unregister(this);
        LogUtils.log(TAG, "onDestroy");
    }

    protected void initViews() {}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_login_sam;
    }

    /**
     * 老师的登录回调
     */
    private class LoginCallback extends HttpCallback {
        private final String phone;
        private final String password;

        public LoginCallback(Context context, String phone, String password) {
            super(context);
            this.phone = phone;
            this.password = password;
        }

        /**
         * Does not call super: it hides the loading dialog and shows the server's error message
         * itself.
         */
        @Override
        public void onError(int errorCode, String errormsg, String errorDesc) {
            hideLoading();
            AppStateUtils.showToast(errormsg);
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);
        }

        @Override
        public void onSucceedArray(JSONArray jsonArray) {
            super.onSucceedArray(jsonArray);
            hideLoading();
            LogUtils.log(TAG, "LoginResult:" + jsonArray);
            try {
                // Cached user data is wiped before the response is checked, so a rejected login
                // still leaves no previous user cached.
                App.getInstance().clearUserData();
                App.cachedUserInfo = null;
                // Only the first element of the response array is read as the user.
                UserBean bean = SimpleActivity.gson.fromJson(AppStateUtils.formatJson(jsonArray.getString(0)), UserBean.class);
                // Rejects the user if the id is empty or parses to 10 or less. An id of "8" shows
                // the login-failed toast and returns, while "1024" continues.
                if (TextUtils.isEmpty(bean.getUid()) || Integer.parseInt(bean.getUid()) <= 10) {
                    AppStateUtils.showToast(AppStateUtils.getString(R.string.Login_faild));
                    return;
                }
                App.getInstance().setUser(bean);
                String firstLogin = bean.getFirst_login();
                if ("0".equals(firstLogin)) {
                }
                // Saves the phone number as the remembered user name but stores an empty password.
                PreferenceUtils.putString(AppConfig.userName, phone);
                PreferenceUtils.putString(AppConfig.userPassword, "");
                // 清除控制台的登录信息
                PreferenceUtils.putString(AppConfig.consoleUserName, "");
                PreferenceUtils.putString(AppConfig.consoleUserPassword, "");
                // Subscribers learn of the login before this screen finishes.
                EventBusUtils.post(new Event.LoginSuccess());
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
