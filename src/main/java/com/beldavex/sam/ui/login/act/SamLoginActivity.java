/*
 * Runs the student login screen, handling both phone-and-password login and WeChat login through
 * ShareSDK. Password login is checked locally and gated on the agreement checkbox, then
 * PasswordLoginCallback hands the server object to handleLoginInfo. handleLoginInfo stores the
 * user and posts Event.LoginSuccess. For WeChat, showUser leads to onComplete and
 * handleThirdPartyAuth, which sends the profile to the server. ThirdAccountCheckCallback then
 * either opens a bind-verification screen or reuses handleLoginInfo. The activity receives its own
 * LoginSuccess event in onLoginSuccess to open the main screen, so the EventBus registration in
 * initDataAndEvent and the unregistration in onDestroy bracket both flows.
 */
package com.beldavex.sam.ui.login.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import api3.NetRequest;
import callback.HttpCallback;

import com.beldavex.sam.App;
import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.MyBean.ThirdLoginBean;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.ui.customviews.CustomEditTextView;
import com.beldavex.sam.ui.fragment.UserPrivacyDialogFragment;
import com.beldavex.sam.utils.AppRouter;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.LogUtils;
import com.beldavex.sam.utils.PreferenceUtils;
import com.beldavex.sam.utils.SpUtils;
import com.beldavex.sam.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SamLoginActivity extends SimpleActivity implements PlatformActionListener {
    /**
     * Intent extra keys. Only the look-login, temp-login and record keys are read in
     * initDataAndEvent, and their values are later handed to AppRouter.
     */
    public static final String extraIsLookLogin = "IS_LOOK_LOGIN";
    public static final String extraIsTempLogin = "IS_TEMP_LOGIN";
    public static final String extraIsRecord = "IS_RECORD";
    public static String consoleBeanKey = "consoleBean";
    public static String consoleNameKey = "console_name";
    public static String consolePassKey = "console_pass";
    public static String consoleBeanSnakeKey = "console_bean";
    public static final String extraTempEndLive = "TEMP_END_LIVE";
    /**
     * Preference flag read at startup: true shows the privacy dialog, false pre-checks the
     * agreement box. Agreeing in the dialog writes false, so the dialog appears at most once per
     * agreement.
     */
    public static final String keyIsFirst = "key_is_first";
    private static final String TAG = "SamLoginActivity";
    @BindView(R.id.id_tv_user_privacy)
    TextView idTvUserPrivacy;
    @BindView(R.id.id_forget_password)
    TextView idTvForgetPassword;
    @BindView(R.id.id_et_password)
    CustomEditTextView cetvPass;
    @BindView(R.id.id_et_phone)
    CustomEditTextView idPhone;
    @BindView(R.id.id_tv_login)
    TextView idTvLogin;
    @BindView(R.id.id_rb_user_agree)
    CheckBox idCheckBox;
    @BindView(R.id.id_tv_register)
    TextView idTvRegister;
    @BindView(R.id.id_tv_teacher)
    TextView idTvTeacher;
    /**
     * When true, LoginResultCallback does not post the close-main event, and the flag is forwarded
     * to openMainWithOptions.
     */
    private boolean isLookLogin;
    private Platform thirdPlatform;
    private String[] platformNames = new String[]{Facebook.NAME, Twitter.NAME, QQ.NAME, Wechat.NAME};
    private PlatformDb platformDb;
    private ThirdLoginBean thirdLoginBean;
    /**
     * Filled from the WeChat platform data in handleThirdPartyAuth and sent with the open-login
     * request.
     */
    private String unionId;
    private String loginType;
    private boolean isRecord;
    private String tempLoginExtra = null;
    // 30秒登录超时, cancelled once WeChat returns the user
    private final Handler handler = new Handler();

    /**
     * Built lazily by createPrivacyDialog and reused for every later show.
     */
    private UserPrivacyDialogFragment privacyDialog;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void initDataAndEvent() {
        EventBusUtils.register(this);
        LogUtils.debug(TAG, "initDataAndEvent");
        // These extras are read once. Missing booleans default to false and a missing temp-login
        // extra stays null. They are passed on to AppRouter.
        isLookLogin = getIntent().getBooleanExtra(extraIsLookLogin, false);
        tempLoginExtra = getIntent().getStringExtra(extraIsTempLogin);
        isRecord = getIntent().getBooleanExtra(extraIsRecord, false);

        // Digits only and at most 11 characters, which lines up with the exact-length check in
        // attemptLogin.
        idPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        idPhone.setEditTextLength(11);
        cetvPass.setIsPassWord(true);//设置输入类型为密码
        cetvPass.setRightIcon(R.drawable.shape_pass_visible_or_hiddren);

        cetvPass.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // createFromAsset throws if the font is missing, so fonts/yahei_bold.ttf must ship in the
        // app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/yahei_bold.ttf");
        idTvRegister.setTypeface(typeface);
        idTvTeacher.setTypeface(typeface);
        setupPrivacyText();
        //获取是否是第一次
        boolean isFirst = SpUtils.getBoolean(mContext, keyIsFirst);
        LogUtils.debug(TAG, "是首次吗?" + isFirst);
        // A first launch makes the user agree through the dialog; otherwise the box starts checked
        // and login is not blocked by it.
        if (isFirst) {
            showPrivacyDialog();
        } else {
            idCheckBox.setChecked(true);
        }
        addTextWatchers();
    }

    private void addTextWatchers() {
        idPhone.getEditText().addTextChangedListener(textWatcher);
        cetvPass.getEditText().addTextChangedListener(textWatcher);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * 显示用户隐私dialog
     */
    private void showPrivacyDialog() {
        createPrivacyDialog();
        privacyDialog.show(getSupportFragmentManager(), "UserPrivacyDialogFragment");
    }

    /**
     * 创建用户隐私dialog
     */
    private void createPrivacyDialog() {
        // Created only once, so repeated calls do not stack listeners. Agreeing checks the box,
        // which is the last gate in attemptLogin, and is remembered, so the dialog is not shown again.
        if (privacyDialog == null) {
            privacyDialog = new UserPrivacyDialogFragment();
            privacyDialog.setOnAgreeListener(new UserPrivacyDialogFragment.PrivacyAgreeListener() {
                @Override
                public void onAgree() {
                    idCheckBox.setChecked(true);
                    SpUtils.putValue(mContext, keyIsFirst, false);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug(TAG, "onResume");
    }

    @OnClick({R.id.id_forget_password, R.id.id_iv_wechat_login, R.id.id_tv_login, R.id.id_tv_register
            , R.id.id_tv_teacher})
    public void click(View v) {
        switch (v.getId()) {
            // One handler serves all five views wired in SamLoginActivity_ViewBinding, and it
            // picks the action by view id.
            case R.id.id_tv_login://立即登陆

                attemptLogin();
                break;
            case R.id.id_tv_register://注册
                startActivity(new Intent(this, SamStudentRegisterActivity.class));
                break;
            case R.id.id_tv_teacher:
                startActivity(new Intent(this, TeacherLoginSamActivity.class));
                break;
            case R.id.id_iv_wechat_login://点击微信登录
                showLoadingDialog(AppStateUtils.getString(R.string.logining_other), false);
                //微信登录弹出超时提示
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        AppStateUtils.showToast(R.string.logining_other_overtime);
                    }
                }, 30000);
                thirdPlatform = ShareSDK.getPlatform(Wechat.NAME);
                // Drops any stored WeChat authorization so each tap authorizes again instead of
                // reusing a cached account.
                thirdPlatform.removeAccount(true);
                thirdPlatform.setPlatformActionListener(this);
                thirdPlatform.SSOSetting(false);
                // Asks for the current user's profile; the result comes back through onComplete as
                // Platform.ACTION_USER_INFOR, or through onError or onCancel.
                thirdPlatform.showUser(null);

                break;
            case R.id.id_forget_password://点击忘记密码
                startActivity(new Intent(this, SamForgetPasswordActivity.class));
                break;
        }
    }

    /**
     * 账号密码登录
     */
    private void attemptLogin() {
        //账号
        String phone = idPhone.getEditInputStr();
        // The checks run in order: phone empty, phone not exactly 11 characters, password empty,
        // password shorter than 6, password longer than 16, agreement unchecked. The first failure
        // shows a toast and returns before any request; for example, phone "1380013" stops at the
        // length check.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        } else if (phone.length() != 11) {
            ToastUtils.show("请输入正确的账号");
            return;
        }

        String password = cetvPass.getEditInputStr();
        // Accepted lengths are 6 to 16 inclusive: 5 characters trips the minimum message and 17
        // the maximum.
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        } else if (password.length() < 6) {
            ToastUtils.show("请输入至少6位数的密码");
            return;
        } else if (password.length() > 16) {
            ToastUtils.show("密码长度必须小于等于16位");
            return;
        }

        // Reopens the privacy dialog. Agreeing there only checks the box, so the user has to tap
        // login again to send the request.
        if (idCheckBox.isChecked() == false) {
            SpUtils.getBoolean(mContext, keyIsFirst);
            showPrivacyDialog();
            ToastUtils.show("请先同意用户服务条款和隐私政策");
            return;
        }
        // Shown only after every check passes. The callback's failure, network-error and both
        // success handlers each dismiss it.
        showLoadingDialog(AppStateUtils.getString(R.string.please_wait), false);

        // The response arrives in PasswordLoginCallback. An object result continues into
        // handleLoginInfo, and an array result is only logged.
        new NetRequest().loginByPhone(phone, password, "loginStudentSam",
                new PasswordLoginCallback(mContext, phone, password));
    }


    //1.根据第三方登陆，得到某些数据，先判断是否绑定过用户
    private class ThirdAccountCheckCallback extends HttpCallback {
        private String userId;

        public ThirdAccountCheckCallback(Context context, String userid) {
            super(context);
            userId = userid;
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, String errorDescription) {
            super.onFailure(errorCode, errorMsg, errorDescription);
            dismissLoading();
        }

        @Override
        public void onNetError(String result) {
            super.onNetError(result);
            dismissLoading();
        }

        @Override
        public void onArraySuccess(JSONArray result) {
            super.onArraySuccess(result);
        }

        @Override
        public void onObjectSuccess(JSONObject result) {
            super.onObjectSuccess(result);
            Log.e(TAG, "CheckExistsResult:" + result.toString());
            dismissLoading();
            // Expects an "info" object holding "id" and "need_bind". A value of "1" opens
            // SamOtherLoginVerifyActivity with that id and stops. Any other value passes the whole
            // response to handleLoginInfo. A missing key throws JSONException, which is only
            // printed; loading is already dismissed at that point.
            try {
                JSONObject info = result.getJSONObject("info");
                String id = info.getString("id");
                String needBind = info.getString("need_bind");
                if ("1".equals(needBind)) {
                    Intent intent = new Intent(SamLoginActivity.this, SamOtherLoginVerifyActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    return;
                }
                handleLoginInfo(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does its work only in onArraySuccess, where it reads the user from the first array element.
     */
    private class LoginResultCallback extends HttpCallback {
        public LoginResultCallback(Context context) {
            super(context);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg, String errorDescription) {
            super.onFailure(errorCode, errorMsg, errorDescription);
        }

        @Override
        public void onNetError(String result) {
            super.onNetError(result);
        }

        @Override
        public void onArraySuccess(JSONArray result) {
            super.onArraySuccess(result);
            LogUtils.debug(TAG, "LoginResult:" + result);
            dismissLoading();
            try {
                App.cachedUserInfo = null;
                // The first element is decoded by AppStateUtils.decodeInfo and then parsed into
                // UserBean with the inherited gson.
                UserBean user = gson.fromJson(AppStateUtils.decodeInfo(result.getString(0)), UserBean.class);
                if (!isLookLogin) {
                    if ("0".equals(user.getBind_login())) {
                        postCloseMainEvent();
                    }
                }
                // An empty uid, or a numeric uid of 10 or less, is rejected with the Login_faild
                // message and nothing is saved. For example, "8" is refused and "11" goes on.
                if (TextUtils.isEmpty(user.getUid()) || Integer.parseInt(user.getUid()) <= 10) {
                    AppStateUtils.showMessage(AppStateUtils.getString(R.string.Login_faild));
                    return;
                }
                App.getInstance().saveUserInfo(user);//存储用户信息
                // A bind_login of "0" goes straight to the main screen with the extras captured at
                // startup. Any other value calls openSafetyVerification.
                if ("0".equals(user.getBind_login())) {
                    AppRouter.getInstance().openMainWithOptions(mContext, isLookLogin, isRecord, false, tempLoginExtra);
                } else {
                    openSafetyVerification();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理用户登陆信息
     */
    private void handleLoginInfo(JSONObject object) {
        try {
            // The previous stored user and the cached copy are cleared before the new user is
            // saved.
            App.getInstance().clearUserInfo();
            App.cachedUserInfo = null;
            // When "info" holds a nested object, as in the third-party check response, getString
            // returns its JSON text, which is then passed to decodeInfo.
            String info = object.getString("info");
            UserBean user = gson.fromJson(AppStateUtils.decodeInfo(info), UserBean.class);
            Log.e(TAG, "user登录================ = " + user.toString());

            Log.e(TAG, "user.getUser_nickname() = " + user.getUser_nickname());
            App.getInstance().saveUserInfo(user);//存储用户信息
            // Blanks the stored console user name and password after each login handled here.
            PreferenceUtils.setString(AppConfig.consoleUserName, "");
            PreferenceUtils.setString(AppConfig.consoleUserPassword, "");
            // Delivered to this activity's onLoginSuccess, since it is registered on EventBus, and
            // that opens the main screen.
            EventBusUtils.post(new Event.LoginSuccess());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug(TAG, "onPause");
    }

    /**
     * 账号密码登录回调
     */
    private class PasswordLoginCallback extends HttpCallback {
        private final String phone;
        private final String password;

        public PasswordLoginCallback(Context context, String phone, String password) {
            super(context);
            this.phone = phone;
            this.password = password;
        }

        @Override
    public void onFailure(int errorCode, String errorMsg, String errorDescription) {
            dismissLoading();
            Log.e(TAG, "errorCode = " + errorCode);
            AppStateUtils.showMessage(errorMsg);
    }

        @Override
        public void onNetError(String result) {
            super.onNetError(result);
            dismissLoading();
        }

        @Override
        public void onContent(String result) {
            super.onContent(result);
        }

        @Override
        public void onObjectSuccess(JSONObject result) {
            Log.i(TAG, "LoginResult:" + result);
            dismissLoading();
            handleLoginInfo(result);
        }


        @Override
        public void onArraySuccess(JSONArray result) {
            super.onArraySuccess(result);
            dismissLoading();
            Log.e(TAG, "result:" + result.toString());
        }
    }

    /**
     * Makes two fixed character ranges of string_user_simple_privacy clickable and colored: [7,15)
     * opens the service-terms page and [16,22) opens the privacy page. The offsets are hard-coded,
     * so editing or translating that string means updating them. A string shorter than 22
     * characters makes setSpan throw.
     */
    private void setupPrivacyText() {
        String description = getString(R.string.string_user_simple_privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);

        int start = 7;
        int end = 15;
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ClassNavigator.openWebPage(mContext, "http://portal.example/htm/service.html", "用户服务条款", false, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default link underline; the color comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int startText = 16;
        int endText = 22;
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0942D1")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ClassNavigator.openWebPage(mContext, "http://portal.example/htm/protocol.html", "隐私政策", false, false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startText, endText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0942D1")), startText, endText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on a ClickableSpan are not delivered to its onClick.
        idTvUserPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        idTvUserPrivacy.setText(spannableStringBuilder);

        TextPaint tp = idTvForgetPassword.getPaint();
        // Adds the underline flag while keeping the paint's existing flags.
        tp.setFlags(tp.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * app状态切换（登录后）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(Event.LoginSuccess eventSuccess) {
        LogUtils.debug(TAG, "onLoginSuccess:");
        // Registration logins record 1 under "key_is_first_login_success" before the main screen
        // opens.
        if (eventSuccess.isRegister) {
            SpUtils.putValue(this, "key_is_first_login_success", 1);
        }
        // Uses openMain without the look-login, record or temp-login extras, unlike the bind_login
        // "0" path.
        AppRouter.getInstance().openMain(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and super.onKeyDown is still called afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键关闭页面
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        handleThirdPartyAuth(platform, action, hashMap);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        LogUtils.debug(TAG, "onError:" + action + " throwable : " + throwable);
        AppStateUtils.showToast(R.string.logining_other_error);
        // Cancels the pending 30-second timeout so its toast does not follow the error toast.
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        AppStateUtils.showToast(R.string.logining_other_cancel);
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
    }


    private void handleThirdPartyAuth(Platform platform, int action, HashMap<String, Object> hashMap) {
        LogUtils.debug(TAG, "onComplete:" + action);
        // The success toast is posted for every completed action, before the action type is
        // checked.
        AppStateUtils.postRunnable(new Runnable() {
            @Override
            public void run() {
                AppStateUtils.showToast(R.string.logining_other_sucess);
            }
        });
        // Only user-info completions carry on; the loading dialog stays up until
        // ThirdAccountCheckCallback answers.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.removeCallbacksAndMessages(null);
            platformDb = platform.getDb();  //获取平台数据
            unionId = platformDb.get("unionid");
            String openId = platformDb.get("openid");//微信openID
            String userid = platformDb.getUserId();
            String userGender = platformDb.getUserGender();
            String userName = platformDb.getUserName();
            String userIcon = platformDb.getUserIcon();
            // "m" or a null gender becomes "0" and "f" becomes "1"; any other value is sent
            // unchanged.
            if ("m".equals(userGender) || userGender == null)
                userGender = "0";
            if ("f".equals(userGender))
                userGender = "1";
            NetRequest.getInstance()
                    .openLogin(userName, userGender, "", userIcon, openId, unionId,
                            "checkThirdAccountExistsForWeChat",
                            new ThirdAccountCheckCallback(mContext, userid));
        }
    }

    /**
     * The app holds no safety-verification screen: the notice for unfinished functions shows.
     */
    private void openSafetyVerification() {
        ToastUtils.show(R.string.function_developing);
    }

    /**
     * The app holds no bind-code screen: the notice for unfinished functions shows.
     */
    private void openBindCode() {
        ToastUtils.show(R.string.function_developing);
    }

    /**
     * Posts a CloseMainEvent with close set to true for EventBus subscribers.
     */
    public void postCloseMainEvent() {//通过EventBus通知关闭主界面
        Event.CloseMainEvent closeMainEvent = new Event.CloseMainEvent();
        closeMainEvent.close = true;
        EventBusUtils.post(closeMainEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity. Clearing the handler
        // stops a pending timeout from firing afterwards.
        EventBusUtils.unregister(this);
        handler.removeCallbacksAndMessages(null);
        LogUtils.debug(TAG, "onDestroy");
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain every id that SamLoginActivity_ViewBinding requires, or binding
        // throws.
        return R.layout.activity_login_sam;
    }
}
