/*
 * Sets a new password for a phone number that arrives in the launching intent together with a
 * token. The phone field is filled and locked, and the password field masks its text and shows a
 * visibility icon. A shared watcher highlights the reset button once both fields are long enough.
 * Clicking the button checks the password length and sends phone, password and token; a successful
 * object reply shows a toast and closes the screen.
 */
package com.beldavex.sam.ui.login.act;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api3.NetRequest;
import callback.HttpCallback;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.ui.customviews.CustomEditTextView;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SamResetPasswordActivity extends SimpleActivity {

    private static final String TAG = "SamResetPassword";

    @BindView(R.id.id_phone)
    CustomEditTextView idPhone;
    @BindView(R.id.id_et_password)
    CustomEditTextView cetvPass;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_reset_password)
    TextView idTvResetPassword;

    private String phone;
    /**
     * Comes from the intent's "token" extra and is sent only with the reset request; it and phone
     * are null when their extras are missing.
     */
    private String token;

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The highlight needs at least 11 phone characters and 6 password characters; it only
            // changes the look, since resetPassword runs on click regardless.
            if (idPhone.getEditInputStr().length() >= 11 &&
                    cetvPass.getEditText().length() >= 6) {
                idTvResetPassword.setBackgroundResource(R.drawable.bg_login_sam_bg_selected);
                idTvResetPassword.setTextColor(Color.WHITE);
            } else {
                idTvResetPassword.setBackgroundResource(R.drawable.bg_login_sam_bg);
                idTvResetPassword.setTextColor(Color.parseColor("#777777"));
            }
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_reset_password_sam;
    }

    @Override
    protected void initEventAndData() {
        idTvTitle.setText("重置密码");

        initData();
        bindInputWatchers();
    }

    private void initData() {
        //token
        token = getIntent().getStringExtra("token");
        phone = getIntent().getStringExtra("phone");

        //手机号
        idPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        idPhone.setEditTextLength(11);
        // The phone is written before bindInputWatchers runs, so this fill does not trigger
        // inputWatcher, and the button keeps its layout look until the password is edited.
        idPhone.getEditText().setText(phone);
        idPhone.getEditText().setEnabled(false);

        //密码
        cetvPass.setIsPassWord(true);
        cetvPass.setRightIcon(R.drawable.shape_pass_visible_or_hiddren);
        cetvPass.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    private void bindInputWatchers() {
        idPhone.getEditText().addTextChangedListener(inputWatcher);
        cetvPass.getEditText().addTextChangedListener(inputWatcher);
    }


    @OnClick({R.id.id_tv_reset_password, R.id.id_iv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;

            case R.id.id_tv_reset_password:
                resetPassword();
                break;
        }

    }

    private void resetPassword() {
        //手机号判断
        String phone = idPhone.getEditInputStr();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }

        // The password must be 6 to 16 characters inclusive: 5 is rejected, 6 and 16 pass, 17 is
        // rejected. The phone is only checked for being non-empty.
        String password = cetvPass.getEditInputStr();
        {
            //密码判断
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show("密码不能为空");
                return;
            }

            if (password.length() < 6) {
                ToastUtils.show("密码长度必须大于6");
                return;
            }

            if (password.length() > 16) {
                ToastUtils.show("密码长度必须小于等于16");
                return;
            }
        }

        showProgress(AppStateUtils.getString(R.string.please_wait), false);
        NetRequest request = new NetRequest();
        // The request is tagged resetPasswordForSam and carries the token from the intent; its
        // reply goes to ResetPasswordCallback.
        request.resetPassword(phone, password,
                token, "resetPasswordForSam",
                new ResetPasswordCallback(mContext));
    }


    private class ResetPasswordCallback extends HttpCallback {

        public ResetPasswordCallback(Context context) {
            super(context);
        }

        @Override
        public void onNetError(String msg) {
            super.onNetError(msg);
            hideProgress();
        }

        @Override
        public void onError(int errorCode, String message, String msg) {
            // Unlike the other handlers here, this one does not call super; it shows the server's
            // message itself.
            hideProgress();
            Log.e(TAG, "errorCode = " + errorCode);
            AppStateUtils.showToast(message);
        }

        @Override
        public void onMessage(String msg) {
            super.onMessage(msg);
        }

        @Override
        public void onSucceedObject(JSONObject object) {
            // An object reply is treated as success whatever it contains: the toast shows and the
            // screen closes.
            hideProgress();
            Log.i(TAG, "onSucceedObject:" + object);

            ToastUtils.show("密码修改成功");
            finish();
        }

        @Override
        public void onSucceed(JSONArray object) {
            // An array reply only hides the progress and logs; the screen stays open.
            super.onSucceed(object);
            hideProgress();
            Log.e(TAG, "onSucceed:" + object.toString());

        }
    }


}
