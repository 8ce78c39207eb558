/*
 * Runs the student registration screen, which collects a phone number, a 6–16 character password,
 * an SMS code and a four-character school code, then sends them in one register request. Getting a
 * code takes two requests in a row: first a check that the phone is not yet registered, then the
 * send itself. When the send succeeds, CodeTimer starts on the get-code button. Typing or picking
 * a four-character school code triggers a lookup that shows the school's name. Every request shows
 * a loading dialog that its callback hides. A successful registration stores the user, posts a
 * LoginSuccess event and closes the screen.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldavex.sam.App;
import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.AddressSchoolBean;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.ui.customviews.CustomEditTextView;
import com.beldavex.sam.ui.fragment.AddressSelectFragment;
import com.beldavex.sam.utils.CodeTimer;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.JsonUtils;
import com.beldavex.sam.utils.LogUtils;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.PhoneUtils;
import com.beldavex.sam.utils.PreferenceUtils;
import com.beldavex.sam.utils.ToastUtils;

import api3.NetRequest;
import callback.HttpCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SamStudentRegisterActivity extends SimpleActivity {
    private static final String TAG = "SamRegisterActivity";
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.id_tv_location)
    TextView idTvLocation;
    @BindView(R.id.id_phone)
    CustomEditTextView idPhone;
    @BindView(R.id.id_pass)
    CustomEditTextView cetvPass;
    @BindView(R.id.id_et_code)
    EditText idEtCode;
    @BindView(R.id.id_tv_get_code)
    TextView idTvGetCode;
    @BindView(R.id.id_et_school_code)
    EditText idEtSchoolCode;
    @BindView(R.id.id_tv_register)
    TextView idTvRegister;

    private boolean pending;
    /**
     * Only restyles the register button; it never blocks a click. submitRegister runs its own
     * checks whatever the button looks like.
     */
    private TextWatcher registerInputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The button gets the selected style only when all four thresholds hold at once. For
            // example, an 11-digit phone, password "abc123", code "123456" and school "1234" pass;
            // the same form with a 5-digit code falls back to the grey style.
            if (idPhone.getEditInputStr().length() >= 11 && cetvPass.getEditText().length() >= 6
                    && idEtCode.getText().toString().length() >= 6 && idEtSchoolCode.getText().toString().length() >= 4) {
                idTvRegister.setBackgroundResource(R.drawable.bg_login_sam_bg_selected);
                idTvRegister.setTextColor(Color.WHITE);
            } else {
                idTvRegister.setBackgroundResource(R.drawable.bg_login_sam_bg);
                idTvRegister.setTextColor(Color.parseColor("#777777"));
            }
        }
    };

    @Override
    public void initDataAndEvent() {
        LogUtils.log(TAG, "initDataAndEvent");
        idTvTitle.setText("注册");
        // Digits only, capped at 11 characters, the same length the style watcher requires.
        idPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        idPhone.setEditTextLength(11);
        cetvPass.setIsPassWord(true);
        cetvPass.setRightIcon(R.drawable.shape_pass_visible_or_hiddren);
        cetvPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Caps input at 16 characters, the same upper bound submitRegister enforces.
        cetvPass.setEditTextLength(16);
        // 检测校区是否存在
        setupSchoolCodeWatcher();
        addTextWatchers();
    }

    /**
     * One shared watcher on every input, so an edit to any field re-checks the whole form rather
     * than just the edited field.
     */
    private void addTextWatchers() {
        idPhone.getEditText().addTextChangedListener(registerInputWatcher);
        cetvPass.getEditText().addTextChangedListener(registerInputWatcher);
        idEtCode.addTextChangedListener(registerInputWatcher);
        idEtSchoolCode.addTextChangedListener(registerInputWatcher);
    }

    private void setupSchoolCodeWatcher() {
        idEtSchoolCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start is the offset where new characters go. With "1234" already typed, entering
                // a fifth character gives start 4 and count 1, so the keyboard is dismissed again.
                if (start == 4 && count != 0) {
                    hideSoftKeyboard(idEtSchoolCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever the length becomes exactly 4, including when deleting from 5
                // characters back to 4, so each such edit sends a new lookup.
                if (s.length() == 4) {
                    Log.e(TAG, "s = " + s.toString());
                    hideSoftKeyboard(idEtSchoolCode);
                    showLoading("", false);
                    loadSchool(s.toString());
                }
            }
        });
        // CodeTimer is used through static calls. When it reports the button enabled again, the
        // default background is restored, undoing the background SendCodeCallback set when the
        // countdown began.
        CodeTimer.setListener(new CodeTimer.CodeTimerListener() {
            @Override
            public void onEnableChanged(boolean enable) {
                if (enable) {
                    idTvGetCode.setBackgroundResource(R.drawable.shape_code_bg_default);
                }
            }
        });
    }

    /**
     * The request runs asynchronously; its result arrives in SchoolListCallback, which hides the
     * loading dialog shown by the caller.
     */
    private void loadSchool(String schoolCode) {
        NetRequest netRequest = new NetRequest();
        netRequest.getAppInfo(schoolCode, "", "", true, "getSchool", new SamStudentRegisterActivity.SchoolListCallback(mContext));
    }

    @OnClick({R.id.id_iv_back, R.id.id_selected_school, R.id.id_tv_get_code, R.id.id_tv_register})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_selected_school:
                AddressSelectFragment addressSelectFragment = new AddressSelectFragment();
                addressSelectFragment.show(getSupportFragmentManager(), "address");
                addressSelectFragment.setOnAddressSelectListener(new AddressSelectFragment.AddressSelectListener() {
                    @Override
                    public void onSchoolSelected(String schoolId, String schoolName) {
                        // setText fires both school-code watchers, so a four-character id also
                        // starts a lookup, whose result later overwrites the name set on the next
                        // line.
                        idEtSchoolCode.setText(schoolId);
                        idTvLocation.setText(schoolName);
                        idTvLocation.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.id_tv_get_code:
                // Only the phone is validated here. Password, code and school are not needed to
                // request a code.
                String phone = idPhone.getEditInputStr();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.show("手机号不正确");
                    return;
                }
                showLoading(AppStateUtils.getString(R.string.please_wait), false);
                // Does not send a code directly. CheckPhoneCallback sends it only if the server
                // says the number is unused.
                NetRequest.getInstance().getUserInfo(phone, "verifyUserIsExit", new SamStudentRegisterActivity.CheckPhoneCallback(mContext, phone));
                break;
            case R.id.id_tv_register:
                submitRegister();
                break;
            default:
                break;
        }
    }

    /* *
     * 注册
     */
    private void submitRegister() {
        // Checks run in a fixed order and stop at the first failure, so only one toast shows at a
        // time. Phone format is not re-checked here, only emptiness.
        String phone = idPhone.getEditInputStr();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        String password = cetvPass.getEditInputStr();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        // Passwords of length 6 through 16 get past these two checks, for example "abc123" (6)
        // passes and "abc12" (5) stops here.
        if (password.length() < 6) {
            ToastUtils.show("密码长度必须大于6");
            return;
        }
        if (password.length() > 16) {
            ToastUtils.show("密码长度必须小于等于16");
            return;
        }
        String codeInput = idEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(codeInput)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        String schoolCode = idEtSchoolCode.getText().toString().trim();
        if (TextUtils.isEmpty(schoolCode)) {
            ToastUtils.show("校区不能为空");
            return;
        }
        // Nothing below hides this dialog; RegisterCallback hides it on every outcome.
        showLoading(AppStateUtils.getString(R.string.please_wait), false);
        new NetRequest()
                .register(phone, password, codeInput, schoolCode, "registerForSam", new SamStudentRegisterActivity.RegisterCallback(mContext));
    }

    private void hideKeyboard() {
        // Uses the phone field's view to dismiss the soft keyboard, whichever field currently has
        // focus.
        AppStateUtils.hideSoftInput(this, idPhone.getEditText());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared CodeTimer so its countdown stops with this screen.
        EventBusUtils.unregister(this);
        CodeTimer.cancel();
        LogUtils.log(TAG, "onDestroy");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_register_sam;
    }

    /* *
     * 注册结果回调
     */
    private class RegisterCallback extends HttpCallback {

        public RegisterCallback(Context context) {
            super(context);
        }

        @Override
        public void onFailure(String errorMessage) {
            // Each callback here calls super and then hides the loading dialog, so an error or
            // failure never leaves the dialog up.
            super.onFailure(errorMessage);
            hideLoading();
        }

        @Override
        public void onError(int errorCode, String errormsg, String errorDesc) {
            super.onError(errorCode, errormsg, errorDesc);
            hideLoading();
        }

        @Override
        public void onSucceedObject(JSONObject jsonObject) {
            super.onSucceedObject(jsonObject);
            Log.e(TAG, "onSucceedObjectRegisterResult:" + jsonObject.toString());
            hideLoading();
            // The success toast appears before parsing, so if "info" is missing the user still
            // sees it, but no user is stored and the screen stays open.
            hideKeyboard();
            try {
                ToastUtils.show(R.string.string_register_success);
                // The "info" string is passed through AppStateUtils.formatJson before Gson maps it
                // onto UserBean.
                UserBean user = SimpleActivity.gson.fromJson(AppStateUtils.formatJson(jsonObject.getString("info")), UserBean.class);
                App.getInstance().setUser(user);
                // 清除控制台的登录信息
                PreferenceUtils.putString(AppConfig.consoleUserName, "");
                PreferenceUtils.putString(AppConfig.consoleUserPassword, "");
                Event.LoginSuccess loginSuccess = new Event.LoginSuccess();
                // Lets LoginSuccess subscribers tell a fresh registration apart from an ordinary
                // login.
                loginSuccess.isRegister = true;
                EventBusUtils.post(loginSuccess);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /* *
     * 检查手机的回调
     */
    private class CheckPhoneCallback extends HttpCallback {

        /**
         * Kept so the follow-up sendVerifyCode call targets the same number that was checked, even
         * if the field has changed since.
         */
        private String phone;

        public CheckPhoneCallback(Context context, String phone) {
            super(context);
            this.phone = phone;
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);
            hideLoading();
        }

        @Override
        public void onError(int errorCode, String errormsg, String errorDesc) {
            super.onError(errorCode, errormsg, errorDesc);
            hideLoading();
        }

        @Override
        public void onSucceedObject(JSONObject jsonObject) {
            super.onSucceedObject(jsonObject);
            Log.e(TAG, "onSucceedObject:" + jsonObject.toString());
            hideKeyboard();
            // A true user_exist ends the chain with a toast. A false one keeps the loading dialog
            // up until SendCodeCallback hides it.
            try {
                // 检测账号是否存在
                if (jsonObject.getJSONObject("info").getBoolean("user_exist")) {
                    hideLoading();
                    ToastUtils.show("该手机号码已注册");
                } else {
                    NetRequest.getInstance().sendVerifyCode(phone, "0", "getVerifyCodeSam", new SamStudentRegisterActivity.SendCodeCallback(SamStudentRegisterActivity.this.mContext));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /* *
     * 校区信息回调
     */
    private class SchoolListCallback extends HttpCallback {

        public SchoolListCallback(Context context) {
            super(context);
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);
            hideLoading();
        }

        @Override
        public void onError(int errorCode, String errormsg, String errorDesc) {
            super.onError(errorCode, errormsg, errorDesc);
            hideLoading();
        }

        @Override
        public void onSucceedArray(JSONArray jsonArray) {
            super.onSucceedArray(jsonArray);
            hideLoading();
            LogUtils.log(TAG, "返回结果是:" + jsonArray);
            // An empty array is caught before parsing. A list that parses to null or empty gets
            // the same toast and hides the location label.
            if ("[]".equals(jsonArray.toString())) {
                ToastUtils.showLong("暂无校区");
                idTvLocation.setVisibility(View.GONE);
                return;
            }
            List<AddressSchoolBean> list = JsonUtils.toList(AppStateUtils.formatJson(jsonArray.toString()), AddressSchoolBean.class);
            if (list == null || list.isEmpty()) {
                ToastUtils.showLong("暂无校区");
                idTvLocation.setVisibility(View.GONE);
                return;
            }
            // Only the first returned school's name is shown.
            idTvLocation.setText(list.get(0).getName());
            idTvLocation.setVisibility(View.VISIBLE);
        }
    }

    /* *
     * 发送验证码结果回调
     */
    private class SendCodeCallback extends HttpCallback {

        public SendCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onFailure(String errorMessage) {
            super.onFailure(errorMessage);
            hideLoading();
        }

        @Override
        public void onError(int errorCode, String errormsg, String errorDesc) {
            super.onError(errorCode, errormsg, errorDesc);
            hideLoading();
        }

        @Override
        public void onSucceedArray(JSONArray jsonArray) {
            super.onSucceedArray(jsonArray);
            hideLoading();
            LogUtils.log(TAG, "返回结果是:" + jsonArray);
            // Moves focus to the code field so the user can type the SMS code right away.
            AppStateUtils.requestFocus(idEtCode);
            AppStateUtils.showToast(R.string.code_send);
            // Passes the button inside a WeakReference, so that reference alone does not keep the
            // view reachable after the screen closes.
            CodeTimer.start(new WeakReference<TextView>(idTvGetCode), AppStateUtils.getString(R.string.getcode), 60, 1, true);
            // Swaps to the countdown background. The CodeTimer listener set in
            // setupSchoolCodeWatcher switches it back when the button is enabled again.
            idTvGetCode.setBackgroundResource(R.drawable.shape_code_bg);
        }
    }
}
