/*
 * Verifies a phone number and a school code for the id passed in the launching intent, then sends
 * all of them to the server to bind an account. The get-code button first asks the server whether
 * the phone is already registered. Only when it is not does it request a verification code and
 * start a countdown on that button. Typing four characters into the school field, or picking a
 * school in the address dialog, looks the school up and shows its name. Submitting sends phone,
 * code, school and id; on success the returned user is stored, a login event is posted and the
 * screen closes.
 */
package com.beldavex.sam.ui.login.act;

import android.content.Context;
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

import api3.NetRequest;
import callback.HttpCallback;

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
import com.beldavex.sam.utils.PhoneUtils;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.PreferenceUtils;
import com.beldavex.sam.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SamOtherLoginVerifyActivity extends SimpleActivity {

    private static final String TAG = "SamStudentRegister";

    @BindView(R.id.id_et_school)
    EditText idEtSchoolCode;
    @BindView(R.id.id_btn_register)
    TextView idTvRegister;
    @BindView(R.id.id_phone)
    CustomEditTextView idPhone;
    @BindView(R.id.id_tv_location)
    TextView idTvLocation;
    @BindView(R.id.id_tv_get_code)
    TextView idTvGetCode;
    @BindView(R.id.id_et_code)
    EditText idEtCode;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;

    /**
     * Read from the launching intent's "id" extra and sent unchanged by submitRegister; it stays
     * null if the extra is absent.
     */
    private String userId;



    @Override
    protected int getLayout() {
        return R.layout.activity_other_login_verify_sam;
    }

    @Override
    public void initEventAndData() {
        LogUtils.d(TAG, "initDataAndEvent");

        userId = getIntent().getStringExtra("id");

        idTvTitle.setText(R.string.string_anquan_yanzheng);
        // Sets a numeric keypad and an 11-character cap on the phone field; the same 11 is the
        // minimum the input watcher needs before it highlights the register button.
        idPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        idPhone.setEditTextLength(11);
        setupSchoolInput();
        bindInputWatchers();
    }




    /**
     * One shared watcher sits on all three fields, so an edit to any of them re-evaluates the
     * button state from the current contents of all three.
     */
    private void bindInputWatchers() {
        idPhone.getEditText().addTextChangedListener(inputWatcher);
        idEtCode.addTextChangedListener(inputWatcher);
        idEtSchoolCode.addTextChangedListener(inputWatcher);
    }


    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Highlights the register button only when phone, code and school reach 11, 6 and 4
            // characters. For example, an 11-digit phone, code "12345" and school "1234" stay grey
            // until a sixth code digit is typed. This only changes the look: submitRegister still
            // runs on click and checks only for empty fields.
            if (idPhone.getEditInputStr().length() >= 11 &&
                    idEtCode.getText().toString().length() >= 6 &&
                    idEtSchoolCode.getText().toString().length() >= 4) {
                idTvRegister.setBackgroundResource(R.drawable.bg_login_sam_bg_selected);
                idTvRegister.setTextColor(Color.WHITE);
            } else {
                idTvRegister.setBackgroundResource(R.drawable.bg_login_sam_bg);
                idTvRegister.setTextColor(Color.parseColor("#777777"));
            }
        }
    };

    private void setupSchoolInput() {
        idEtSchoolCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start == 4 with inserted characters means text went in after the fourth
                // character, so the keyboard is hidden again once the school code already has four
                // characters.
                if (start == 4 && count != 0) {
                    hideSoftKeyboard(idEtSchoolCode);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly four characters start one lookup; a fifth character or a shorter entry
                // starts none, and editing back down to four characters starts another.
                if (s.length() == 4) {
                    Log.e(TAG, "s = " + s.toString());
                    // 输入完毕以后自动关闭键盘
                    hideSoftKeyboard(idEtSchoolCode);
                    // SchoolListCallback hides this progress on network error, server error and
                    // success alike.
                    showProgress("", false);
                    //有了输入内容以后开始请求数据
                    requestSchool(s.toString());
                }
            }
        });

        // Registered through a static setter on CodeTimer; when a countdown reports it is
        // finished, the get-code view goes back to the default background that SendCodeCallback
        // replaced.
        CodeTimer.setListener(new CodeTimer.CodeTimerListener() {
            @Override
            public void onFinish(boolean isFinish) {
                if (isFinish)
                    idTvGetCode.setBackgroundResource(R.drawable.shape_code_bg_default);
            }
        });
    }

    private void requestSchool(String code) {
        // Sends the typed code with the "getSchool" tag; the reply, a JSON array, is handled by
        // SchoolListCallback.
        new NetRequest().getAppInfo(code, "", "", true, "getSchool",
                new SchoolListCallback(mContext));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    /**
     * Single handler for the four clickable views; the view binding routes all of them here
     * through debouncing listeners, and each case switches on the clicked view's id.
     */
    @OnClick({R.id.id_iv_back, R.id.id_selected_school, R.id.id_tv_get_code, R.id.id_btn_register})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;

            case R.id.id_selected_school:
                AddressSelectFragment fragment = new AddressSelectFragment();
                fragment.show(getSupportFragmentManager(), "address");
                fragment.setOnAddressSelectListener(new AddressSelectFragment.AddressSelectListener() {
                    @Override
                    public void onSchoolSelected(String schoolId, String schoolName) {
                        // Writing the picked school's code into the field triggers both text
                        // watchers, and this code is what submitRegister sends.
                        idEtSchoolCode.setText(schoolId);
                    }
                });
                break;

            case R.id.id_tv_get_code:
                String phone = idPhone.getEditInputStr();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                } else {
                    if (PhoneUtils.isMobile(phone)) {
                        // VerifyUserCallback does not hide this progress when it goes on to
                        // request a code; SendCodeCallback hides it once the code request
                        // succeeds.
                        showProgress(AppStateUtils.getString(R.string.please_wait), false);
                        NetRequest.getInstance().getUserInfo(phone,
                                "verifyUserIsExit",
                                new VerifyUserCallback(mContext, phone));
                    } else {
                        ToastUtils.show("手机号不正确");
                    }
                }
                break;

            case R.id.id_btn_register:
                submitRegister();
                break;
        }
    }



    /**
     * Checks only that phone, code and school are non-empty, in that order, and stops at the first
     * empty one with a toast. Code and school are trimmed, so a field of spaces counts as empty.
     */
    private void submitRegister() {
        //手机号判断
        String phone = idPhone.getEditInputStr();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }

        //验证码判断
        String code = idEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }

        //学校判断
        String school = idEtSchoolCode.getText().toString().trim();
        if (TextUtils.isEmpty(school)) {
            ToastUtils.show("校区不能为空");
            return;
        }

        showProgress(AppStateUtils.getString(R.string.please_wait), false);
        // The school value sent is the code typed in the school field, not the name shown in
        // idTvLocation; the reply goes to RegisterCallback, which hides the progress.
        new NetRequest().bindThirdAccount(phone, userId, code,
                school, "registerForSamWechat", new RegisterCallback(mContext));
    }



    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        AppStateUtils.hideKeyboard(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CodeTimer.cancel();
        LogUtils.d(TAG, "onDestroy");
    }

    /**
     * Handles the reply to the code request made from VerifyUserCallback; errors fall through to
     * HttpCallback's handling.
     */
    private class SendCodeCallback extends HttpCallback {

        public SendCodeCallback(Context context) {
            super(context);
        }

        @Override
        public void onNetError(String msg) {
            super.onNetError(msg);
        }

        @Override
        public void onError(int errorCode, String message, String msg) {
            super.onError(errorCode, message, msg);
        }

        @Override
        public void onSucceed(JSONArray object) {
            super.onSucceed(object);
            hideProgress();
            LogUtils.d(TAG, "返回结果是:" + object);
            // On success the code field gets focus with the keyboard open, a sent toast appears,
            // and the get-code view starts its countdown with the getcode label and the
            // shape_code_bg background.
            AppStateUtils.showKeyboard(idEtCode);
            AppStateUtils.showToastRes(R.string.code_send);
            // The view is passed in a WeakReference, so the timer holds no strong reference to
            // this activity's view.
            CodeTimer.start(new WeakReference<TextView>(idTvGetCode),
                    AppStateUtils.getString(R.string.getcode), 60, 1, true);
            idTvGetCode.setBackgroundResource(R.drawable.shape_code_bg);
        }
    }
    private class SchoolListCallback extends HttpCallback {
        public SchoolListCallback(Context context) {
            super(context);
        }

        @Override
        public void onNetError(String msg) {
            super.onNetError(msg);
            hideProgress();
        }

        @Override
        public void onError(int errorCode, String message, String msg) {
            super.onError(errorCode, message, msg);
            hideProgress();
        }

        @Override
        public void onSucceed(JSONArray object) {
            super.onSucceed(object);
            hideProgress();
            LogUtils.d(TAG, "返回结果是:" + object);
            // An empty array, compared as the text "[]", and a list that decodes to null or empty
            // both show the same toast and hide the location line.
            if ("[]".equals(object.toString())) {
                ToastUtils.show("暂无校区");
                idTvLocation.setVisibility(View.GONE);
            } else {
                List<AddressSchoolBean> data =
                        JsonUtils.toList(AppStateUtils.decodeData(object.toString()),
                                AddressSchoolBean.class);
                if (data == null || data.isEmpty()) {
                    ToastUtils.show("暂无校区");
                    idTvLocation.setVisibility(View.GONE);
                } else {
                    idTvLocation.setText(data.get(0).getName());
                    idTvLocation.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class RegisterCallback extends HttpCallback {
        public RegisterCallback(Context context) {
            super(context);
        }

        @Override
        public void onNetError(String msg) {
            super.onNetError(msg);
            hideProgress();
        }

        @Override
        public void onError(int errorCode, String message, String msg) {
            super.onError(errorCode, message, msg);
            hideProgress();
        }

        @Override
        public void onSucceedObject(JSONObject object) {
            super.onSucceedObject(object);
            hideProgress();
            hideKeyboard();

            try {
                ToastUtils.show(R.string.string_bind_success);

                // The "info" string is decoded with AppStateUtils.decodeData before gson parses it
                // into UserBean. A missing "info" throws JSONException, which skips everything
                // after the toast and leaves the screen open.
                String userInfo = object.getString("info");
                UserBean bean = gson.fromJson(AppStateUtils.decodeData(userInfo), UserBean.class);
                //保存用户信息
                App.getInstance().setUser(bean);

                PreferenceUtils.putString(AppConfig.consoleUserName, "");
                PreferenceUtils.putString(AppConfig.consoleUserPassword, "");

                Event.LoginSuccess event = new Event.LoginSuccess();
                //标记为注册
                event.isRegister = true;
                // Posted before finish(), so event-bus listeners learn of the login, with
                // isRegister set, while this screen closes.
                EventBusUtils.post(event);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 验证用户是否注册
     */
    private class VerifyUserCallback extends HttpCallback {

        /**
         * Phone captured at click time, so the follow-up code request uses the number that was
         * checked even if the field changes meanwhile.
         */
        private String phone;

        public VerifyUserCallback(Context context, String phone) {
            super(context);
            this.phone = phone;
        }

        @Override
        public void onNetError(String msg) {
            super.onNetError(msg);
            hideProgress();
        }

        @Override
        public void onError(int errorCode, String message, String msg) {
            super.onError(errorCode, message, msg);
            hideProgress();
        }

        @Override
        public void onSucceedObject(JSONObject object) {
            super.onSucceedObject(object);
            Log.e(TAG, "onSucceedObject:" + object.toString());
            hideKeyboard();
            JSONObject info;
            try {
                // Expects an "info" object holding a boolean "user_exist"; if either is missing,
                // the JSONException is only printed.
                info = object.getJSONObject("info");
                boolean userExists = info.getBoolean("user_exist");
                // A registered number ends the flow with a toast; only an unregistered one goes on
                // to request a code, whose reply goes to SendCodeCallback.
                if (userExists) {
                    hideProgress();
                    ToastUtils.show("该手机号码已注册");
                } else {
                    NetRequest.getInstance().sendVerifyCode(phone, "1",
                            "getVerifyCodeSam", new SendCodeCallback(mContext));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
