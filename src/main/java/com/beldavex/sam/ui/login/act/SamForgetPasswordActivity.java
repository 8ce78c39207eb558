/*
 * Drives a password-recovery screen in which the user enters a phone number and an SMS code, then
 * moves on to a reset screen. A get-code click validates the number and asks the server whether
 * that user exists. If so, VerifyUserCallback requests a code, and SendCodeCallback starts a
 * countdown on the get-code button. A verify click sends phone and code, and VerifyCodeCallback
 * passes the returned token and the phone to SamResetPasswordActivity. Each request first shows a
 * loading dialog that the callbacks hide. The countdown is a static CodeTimer, which onDestroy
 * cancels.
 */
package com.beldavex.sam.ui.login.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HttpCallback;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.ui.customviews.CustomEditTextView;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.CodeTimer;
import com.beldavex.sam.utils.PhoneUtils;
import com.beldavex.sam.utils.ToastUtils;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api3.NetRequest;

public class SamForgetPasswordActivity extends SimpleActivity {

    private static final String TAG = "SamForgetPassword";
    @BindView(R.id.id_phone)
    CustomEditTextView idPhone;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_get_code)
    TextView idTvGetCode;
    @BindView(R.id.id_et_code)
    EditText idEtCode;
    @BindView(R.id.id_btn_verify_account)
    TextView idTvVerifyAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password_sam;
    }

    @Override
    protected void initViews() {
        idTvTitle.setText("忘记密码");
        idPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at 11 characters, the same length the text watcher requires before it
        // highlights the verify button.
        idPhone.setEditTextLength(11);
        // When the countdown ends, this restores the default get-code background, undoing the
        // countdown style set in SendCodeCallback.
        CodeTimer.setTimerListener(new CodeTimer.CodeTimerListener() {
            @Override
            public void onTimerStateChanged(boolean endTimer) {
                if (endTimer) {
                    idTvGetCode.setBackgroundResource(R.drawable.shape_code_bg_default);
                }
            }
        });
        bindListeners();
    }

    private void bindListeners() {
        idPhone.getEditText().addTextChangedListener(textWatcher);
        idEtCode.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher is shared by both fields, so an edit in either re-evaluates the verify button.
     * It only changes the button's look; verifyAccount still runs its own checks.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, an 11-digit phone with a 5-digit code falls to the grey style, and
            // typing a sixth digit switches the button to white text on the selected background.
            if (idPhone.getEditInputStr().length() >= 11 && idEtCode.getText().length() >= 6) {
                idTvVerifyAccount.setBackgroundResource(R.drawable.bg_login_sam_bg_selected);
                idTvVerifyAccount.setTextColor(Color.WHITE);
            } else {
                idTvVerifyAccount.setBackgroundResource(R.drawable.bg_login_sam_bg);
                idTvVerifyAccount.setTextColor(Color.parseColor("#777777"));
            }
        }
    };

    @OnClick({R.id.id_tv_get_code, R.id.id_btn_verify_account, R.id.id_iv_back})
    public void click(View view) {
        int viewId = view.getId();
        if (viewId == R.id.id_iv_back) { //返回
            finish();
        } else if (viewId == R.id.id_tv_get_code) { //获取验证码
            String phone = idPhone.getEditInputStr();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            // Emptiness is checked first so an empty field gets its own message before the format
            // check runs.
            if (!PhoneUtils.isMobileNumber(phone)) {
                ToastUtils.show("手机号不正确");
                return;
            }
            // The dialog stays up until VerifyUserCallback, or for registered users
            // SendCodeCallback, hides it.
            showLoading(AppStateUtils.getString(R.string.please_wait), false);
            NetRequest.getInstance().getUserInfo(phone, "verifyUserIsExit", new VerifyUserCallback(mContext, phone));
        } else if (viewId == R.id.id_btn_verify_account) { //校验
            verifyAccount();
        }
    }

    /**
     * Checks only that the fields are non-empty, not their length or the phone format, so
     * verification can be sent while the button still looks disabled.
     */
    private void verifyAccount() {
        String phone = idPhone.getEditInputStr();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        String verifyCode = this.idEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        showLoading(AppStateUtils.getString(R.string.please_wait), false);
        new NetRequest().verifyCode(phone, verifyCode, "forgetStudentSam", new VerifyCodeCallback(mContext, phone));
    }

    /**
     * Keeps the phone captured at click time, so the code is sent to the number that was checked
     * even if the field changes meanwhile.
     */
    private class VerifyUserCallback extends HttpCallback {

        private String phone;

        public VerifyUserCallback(Context context, String phone) {
            super(context);
            this.phone = phone;
        }

        @Override
        public void onSucceed(String response) {
            super.onSucceed(response);
            hideLoading();
        }

        @Override
        public void onFailure(int errorCode, String msg, String data) {
            super.onFailure(errorCode, msg, data);
            hideLoading();
        }

        @Override
        public void onSucceedObject(JSONObject jsonObject) {
            super.onSucceedObject(jsonObject);
            Log.e(TAG, "onSucceedObject:" + jsonObject.toString());
            hideKeyboard();
            try {
                JSONObject jsonObjectInfo = jsonObject.getJSONObject("info");
                boolean userExists = jsonObjectInfo.getBoolean("user_exist");
                // An unregistered number ends the flow here with a toast. A registered one leaves
                // the loading dialog showing until the code-send response arrives.
                if (!userExists) {
                    hideLoading();
                    ToastUtils.show("该手机号码未注册,请先注册");

                } else {
                    NetRequest.getInstance().sendVerifyCode(phone, "3", "getVerifyCodeSam",
                            new SendCodeCallback(SamForgetPasswordActivity.this.mContext));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects a successful code send as a JSON array; only that path hides loading and starts the
     * countdown.
     */
    private class SendCodeCallback extends HttpCallback {
        public SendCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onSucceed(String response) {
            super.onSucceed(response);
        }

        @Override
        public void onFailure(int errorCode, String msg, String data) {
            super.onFailure(errorCode, msg, data);
        }

        @Override
        public void onSucceedArray(JSONArray jsonArray) {
            super.onSucceedArray(jsonArray);
            hideLoading();
            Log.e(TAG, "验证码返回结果====" + jsonArray);
            AppStateUtils.showSoftInput(idEtCode);
            AppStateUtils.showToastRes(R.string.code_send);
            // The button is passed through a WeakReference, so the timer does not hold a strong
            // reference to the view.
            CodeTimer.startTimer(
                    new WeakReference<TextView>(idTvGetCode),
                    AppStateUtils.getString(R.string.getcode), 60, 1, true);
            // Switches to the countdown background; the listener registered in initViews switches
            // it back when the timer ends.
            idTvGetCode.setBackgroundResource(R.drawable.shape_code_bg);
        }


    }

    /**
     * Handles the code check. onFailure skips the superclass and shows the server's message
     * itself.
     */
    private class VerifyCodeCallback extends HttpCallback {
        private String phone;

        public VerifyCodeCallback(Context context, String phone) {
            super(context);
            this.phone = phone;
        }

        @Override
        public void onFailure(int errorCode, String msg, String data) {
            hideLoading();
            Log.e(TAG, "errorCode = " + errorCode);
            AppStateUtils.showToast(msg);

        }

        @Override
        public void onSucceed(String response) {
            super.onSucceed(response);
            hideLoading();
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
        }

        @Override
        public void onSucceedObject(JSONObject jsonObject) {
            // The token is read from the "info" object and sent with the phone to the reset
            // screen. finish() removes this screen so Back does not return to it.
            hideLoading();
            Log.i(TAG, "onSucceedObject");
            try {
                JSONObject object = jsonObject.getJSONObject("info");
                String token = object.getString("token");

                Intent intent = new Intent(SamForgetPasswordActivity.this, SamResetPasswordActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("phone", phone);
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * An array response only hides loading and logs; navigation happens only for an object
         * response carrying a token.
         */
        @Override
        public void onSucceedArray(JSONArray jsonArray) {
            super.onSucceedArray(jsonArray);
            hideLoading();
            Log.e(TAG, "onSucceed:" + jsonArray.toString());
        }


    }


    private void hideKeyboard() {
        // Hides the keyboard using the phone field's window, before a code request follows.
        AppStateUtils.hideSoftInput(this, idPhone.getEditText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating the get-code button after the activity is
        // gone.
        CodeTimer.cancelTimer();
    }
}
