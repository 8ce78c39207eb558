/*
 * Main screen with four bottom tabs, each backed by a fragment that is loaded once as a root
 * fragment and switched by show and hide. initView creates the fragments, registers for events and
 * wires the tabs. It then picks the starting tab from a stored flag, requests remote config and
 * checks for updates. updateTabState rewinds every tab animation before playing the chosen one and
 * sets the selected state. Event bus messages can start a live session or open the learn tab, an
 * intent whose flag extra is 1 also opens learn, and back press finishes once finishOnBack is set.
 */
package com.beldavex.sam.now.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.orhanobut.logger.Logger;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.ConfigBean;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.now.base.BaseOpenLiveActivity1;
import com.beldavex.sam.now.ui.home.SamHomeFragment;
import com.beldavex.sam.now.ui.home.ShanmuFragment;
import com.beldavex.sam.now.ui.mine.SamMineFragment;
import com.beldavex.sam.utils.AnalyticsUtils;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.LogUtils;
import com.beldavex.sam.utils.SpUtils;
import com.beldavex.sam.utils.UpdateChecker;
import com.beldavex.sam.widget.MainWidget;

import api3.NetRequest;
import app.learn.LearnFragment;
import callback.HttpCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主界面
 */
public class MainActivity extends BaseOpenLiveActivity1 implements View.OnClickListener {

    public static final String SCHOOL_LOGO_URL = "school_logo_url";
    public static final String SCHOOL_IS_PLATFORM = "school_is_platform";
    public static final String SCHOOL_LIST = "school_list";
    public static final String NO_LOGIN = "no_login";

    /**
     * A stored value of 1 for this key makes the next main screen open on the Shanmu tab; the
     * value is then rewritten to 2.
     */
    public static final String KEY_IS_FIRST_LOGIN_SUCCESS = "key_is_first_login_success";

    private static final String TAG = "MainActivity";

    private LinearLayout layoutLearn;
    private LinearLayout layoutMine;

    private LottieAnimationView lottieShanmu;
    private LottieAnimationView lottieHome;
    private LottieAnimationView lottieLearn;
    private LottieAnimationView lottieMine;

    private TextView tvHome;
    private TextView tvLearn;
    private TextView tvAccount;

    private ShanmuFragment shanmuFragment;
    private SamHomeFragment homeFragment;
    private LearnFragment learnFragment;
    private SamMineFragment mineFragment;

    private MainWidget widget;

    private LinearLayout layoutShanmu;
    private LinearLayout layoutHome;

    @Override
    protected void initView() {
        // All four fragments exist before loadMultipleRootFragment; the show methods recreate one
        // only if its field is null.
        shanmuFragment = new ShanmuFragment();
        homeFragment = new SamHomeFragment();
        learnFragment = new LearnFragment();
        mineFragment = new SamMineFragment();
        LogUtils.log(TAG, "initDataAndEvent");
        // Registration here lets the @Subscribe handlers below receive events.
        EventBusUtils.register(this);


        layoutShanmu = (LinearLayout) findViewById(R.id.ll_shamu);
        layoutHome = (LinearLayout) findViewById(R.id.ll_main_home);
        layoutLearn = (LinearLayout) findViewById(R.id.ll_main_learn);
        layoutMine = (LinearLayout) findViewById(R.id.ll_main_mine);

        tvHome = (TextView) findViewById(R.id.tv_home);
        tvLearn = (TextView) findViewById(R.id.tv_learn);
        tvAccount = (TextView) findViewById(R.id.tv_account);

        lottieShanmu = (LottieAnimationView) findViewById(R.id.id_lottie_shanmu);
        lottieHome = (LottieAnimationView) findViewById(R.id.id_lottie_shouye);
        lottieLearn = (LottieAnimationView) findViewById(R.id.id_lottie_xuexi);
        lottieMine = (LottieAnimationView) findViewById(R.id.id_lottie_wode);

        layoutShanmu.setOnClickListener(this);
        layoutHome.setOnClickListener(this);
        layoutLearn.setOnClickListener(this);
        layoutMine.setOnClickListener(this);

        // Index 0 makes homeFragment the one shown at load; the block below then switches
        // explicitly to Shanmu or Home.
        loadMultipleRootFragment(R.id.fl_main_content, 0,
                homeFragment, learnFragment, mineFragment, shanmuFragment);

        // Example: a value of 1 right after the first successful login opens Shanmu and writes 2;
        // any other value, such as 2 on the next launch, opens Home.
        if (SpUtils.getInt(context, KEY_IS_FIRST_LOGIN_SUCCESS) == 1) {
            showShanmu();
            // 置为2
            SpUtils.put(context, KEY_IS_FIRST_LOGIN_SUCCESS, 2);
        } else {
            showHome();
        }

        initCommon();
        // Set after setup, so from now on back presses finish the activity instead of using the
        // default handling.
        finishOnBack = true;
        requestConfig();
        checkUpdate();

        // createFromAsset throws if this font asset is missing; the loaded typeface is shared by
        // the three tab labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "fonts/yahei_bold.ttf");
        tvHome.setTypeface(typeface);
        tvLearn.setTypeface(typeface);
        tvAccount.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched by identity; each tap also logs an analytics event, even when the Learn
        // tab redirects to login.
        if (v == layoutShanmu) {
            showShanmu();
            AnalyticsUtils.onEvent("event_SHANMU");
        } else if (v == layoutHome) {
            showHome();
            AnalyticsUtils.onEvent("event_home");
        } else if (v == layoutLearn) {
            showLearn();
            AnalyticsUtils.onEvent("event_study");
        } else if (v == layoutMine) {
            showMine();
            AnalyticsUtils.onEvent("event_me");
        }
    }

    private void showShanmu() {

        if (shanmuFragment == null) {
            shanmuFragment = new ShanmuFragment();
        }
        updateTabState(layoutShanmu);
        showHideFragment(shanmuFragment);
    }

    private void showHome() {
        if (homeFragment == null) {
            homeFragment = new SamHomeFragment();
        }
        if (homeFragment == null) {
            homeFragment = new SamHomeFragment();
        }
        updateTabState(layoutHome);
        showHideFragment(homeFragment);
    }

    private void showLearn() {
        // A logged-out user is sent to login, and the tab state and visible fragment stay
        // unchanged.
        if (!App.getInstance().isLoggedIn()) {
            ClassNavigator.startLogin(this);
            return;
        }
        if (learnFragment == null) {
            learnFragment = new LearnFragment();

        }
        updateTabState(layoutLearn);
        showHideFragment(learnFragment);
    }

    private void showMine() {
        if (mineFragment == null) {
            mineFragment = new SamMineFragment();

        }
        updateTabState(layoutMine);
        showHideFragment(mineFragment);
    }

    /**
     * Every animation is cancelled and rewound to frame 0 first, so only the chosen tab's
     * animation plays, from the start.
     */
    private void updateTabState(LinearLayout tab) {

        if (lottieShanmu.isAnimating()) {
            lottieShanmu.cancelAnimation();
        }
        if (lottieHome.isAnimating()) {
            lottieHome.cancelAnimation();
        }
        if (lottieLearn.isAnimating()) {
            lottieLearn.cancelAnimation();
        }
        if (lottieMine.isAnimating()) {
            lottieMine.cancelAnimation();
        }

        lottieShanmu.setProgress(0);
        lottieHome.setProgress(0);
        lottieLearn.setProgress(0);
        lottieMine.setProgress(0);

        // Shanmu has no selected state of its own; choosing it clears the selection on the other
        // three layouts.
        if (tab == layoutShanmu) {
            lottieShanmu.playAnimation();
            layoutHome.setSelected(false);
            layoutLearn.setSelected(false);
            layoutMine.setSelected(false);
        } else if (tab == layoutHome) {
            lottieHome.playAnimation();
            layoutHome.setSelected(true);
            layoutLearn.setSelected(false);
            layoutMine.setSelected(false);
        } else if (tab == layoutLearn) {
            lottieLearn.playAnimation();
            layoutHome.setSelected(false);
            layoutLearn.setSelected(true);
            layoutMine.setSelected(false);
        } else if (tab == layoutMine) {
            lottieMine.playAnimation();
            layoutHome.setSelected(false);
            layoutLearn.setSelected(false);
            layoutMine.setSelected(true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoStartLive(Event.GotoStartLive event) {
        // Only events with goLive true start a live session, through startLive from the parent
        // class.
        if (event.goLive) {
            Logger.d("去开播");
            startLive();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoLearnFragment(Event.GoLearFgt event) {
        // Goes through showLearn, so a logged-out user is sent to login instead.
        if (event.mGoToLearnFgt) {
            showLearn();
            DebugLog.log("mGoToLearnFgt=====>" + event.mGoToLearnFgt);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the stored platform flag follows changes to the logged-in
        // user's school.
        refreshSchoolPlatform();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void refreshSchoolPlatform() {
        if (AppStateUtils.isLoggedIn()) {
            UserBean userbean = App.getInstance().getUserBean();
            if (userbean != null) {
                // Example: an empty school id or "-1" stores "0", any other id such as "12" stores
                // "1", and a logged-in state with no user bean also stores "1"; nothing is written
                // when logged out.
                String schoolId = userbean.getUsers_school();
                if (TextUtils.isEmpty(schoolId)) {
                    SpUtils.put(this, "isChangePlatfrom", "0");
                    Logger.d("切换学校0");
                } else if (schoolId.equals("-1")) {
                    SpUtils.put(this, "isChangePlatfrom", "0");
                    Logger.d("切换学校1");
                } else {
                    SpUtils.put(this, "isChangePlatfrom", "1");
                    Logger.d("切换学校0");
                }
            } else {
                SpUtils.put(this, "isChangePlatfrom", "1");
            }
        }
    }

    private void requestConfig() {
        NetRequest.getInstance().getConfig(this, new HttpCallback(this) {
            // The empty override means config errors skip the parent handler entirely.
            @Override
            public void onError(int ret, String msg, String httpMsg) {
            }

            @Override
            public void onSuccess(JSONArray bean) {
                super.onSuccess(bean);

                try {
                    // Only the first array element is parsed as the config; a JSONException leaves
                    // the App config unchanged.
                    ConfigBean configBean = SimpleActivity.gson.fromJson(bean.getJSONObject(0).toString(), ConfigBean.class);
                    App.getInstance().setConfig(configBean);
                } catch (JSONException e) {

                }

            }

        });
    }

    private void checkUpdate() {
        // Runs an update check in default mode each time this screen is created.
        UpdateChecker checker = new UpdateChecker(this, UpdateChecker.DEFAULT_MODE);
        checker.check();

    }


    protected long lastBackTime = 0L;
    protected boolean finishOnBack = false;


    @Override
    public void onBackPressedSupport() {


        // Before initView sets the flag, back presses fall through to the library's default
        // handling.
        if (finishOnBack) {
            finish();
            // Records the exit in shared app state after finish is requested.
            AppStateUtils.setExit(true);
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Defaults to 0 when the extra is missing; only 1 has an effect, opening the learn tab,
        // which still requires login.
        int flag = intent.getIntExtra("flag", 0);
        DebugLog.log("onNewIntent=====>" + flag);
        if (flag == 1) {
            showLearn();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
