/*
 * Process-wide state reached through the static instance set in onCreate: server base addresses,
 * the last location, the logged-in user, the server config, a living flag and the started
 * activities. Only the user persists. It is restored from the "app" preferences as JSON at start
 * and rewritten on every set, while config and living start empty on each launch. The many
 * same-purpose methods all delegate to setUser, clearUserInfo, isLogin and getUid, so behaviour
 * changes belong in those four.
 */
package com.beldavex.sam;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.beldavex.sam.bean.ConfigBean;
import com.beldavex.sam.bean.SchoolListBean;
import com.beldavex.sam.bean.UserBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: global state reached through {@link #getInstance()}: the server addresses, the
 * logged-in user (kept across starts), the server's settings and the open activities.
 */
public class App extends Application {

    // student API (service=Module.action) and teacher API
    public static final String API_URL = "https://app.example/api/public/";
    public static final String TEACHER_API_URL = "https://web.example/api/public/";
    public static final String RECORD_LIST_URL = "https://app.example/api/app/record/list/v1";
    public static final String PAY_RESULT_URL = "https://app.example/api/app/pay/result/v1";
    public static final String SPECIAL_DATA_URL = "https://app.example/api/app/special/v1";
    public static final String CONFIRM_ORDER_URL = "https://app.example/api/app/payment/course/confirm/v1";
    public static final String USER_LIVE_INFO_URL = "https://web.example/api/user/liveInfo/v1?";
    public static final String USER_LIVE_URL = "https://web.example/api/user/live/v1";
    public static final String SUBMIT_QUESTION_URL = "https://web.example/api/live/question/v1";
    public static final String RESOURCE_INFO_URL = "https://web.example/api/resource/info/v1";
    /** Language type of a book ("&book_id=") or a user ("&uid="). */
    public static final String languageApiUrl = "https://web.example" + AppConfig.languageTypePath + "?";
    /** The help page of the menus. */
    public static final String helpUrl = AppConfig.webUrl + AppConfig.appHelpPath;
    /** A class's detail page: the class id follows. */
    public static final String CLASS_DETAIL_URL = AppConfig.webUrl + AppConfig.courseHomeClassPath;
    /** The help centre page (open query: "&language=" follows). */
    public static final String helpCenterUrl = helpUrl;

    // last known location, sent when a live room is created
    public static String city = "";
    /**
     * These start as empty strings, not null.
     */
    public static String province = "";
    public static String latitude = "";
    public static String longitude = "";

    /** The school a visitor (not logged in) chose, or null. */
    public static SchoolListBean visitorSchool;
    /** A user kept aside from the logged-in one; a new login drops it. */
    public static UserBean cachedUserInfo;

    /**
     * Preference key under which setUser writes the user as Gson JSON and onCreate reads it back.
     */
    private static final String KEY_USER = "user";

    /**
     * Set in onCreate. Before that, getInstance returns null and getUserInfo throws.
     */
    private static App instance;
    /**
     * Grows with each SimpleActivity created and is emptied only by finishAllActivities, so it
     * holds every activity added until then.
     */
    private final List<Activity> activities = new ArrayList<>();
    private UserBean user;
    private ConfigBean config;
    private boolean living;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Gson returns null for a null string, so with nothing saved the user stays null and
        // isLogin is false.
        user = new Gson().fromJson(getPreferences().getString(KEY_USER, null), UserBean.class);
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences("app", MODE_PRIVATE);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** The logged-in user, or null. */
    public UserBean getUserBean() {
        return user;
    }

    public static UserBean getUserInfo() {
        return instance.user;
    }

    /** Keeps the user as the logged-in one, across starts. */
    public void setUser(UserBean user) {
        this.user = user;
        // The field is updated before the asynchronous apply, so reads in this process see the new
        // user at once. A null user is written as "null", which Gson reads back as null on the
        // next start.
        getPreferences().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public void setUserBean(UserBean user) {
        setUser(user);
    }

    public void setUserInfo(UserBean user) {
        setUser(user);
    }

    public void saveUserInfo(UserBean user) {
        setUser(user);
    }

    public void saveUserBean(UserBean user) {
        setUser(user);
    }

    /** Logs the user out: forgets the user here and across starts. */
    public void clearUserInfo() {
        user = null;
        // Removing the key, rather than writing null, means onCreate finds nothing on the next
        // start.
        getPreferences().edit().remove(KEY_USER).apply();
    }

    public void clearUserData() {
        clearUserInfo();
    }

    public boolean isLogin() {
        // Being logged in means only that a user object is held; the token is not checked.
        return user != null;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean hasLoginUser() {
        return isLogin();
    }

    /** The logged-in user's id, or "" when nobody is logged in. */
    public String getUid() {
        return user == null ? "" : user.getUid();
    }

    public String getLoginUid() {
        return getUid();
    }

    public String getCurrentUid() {
        return getUid();
    }

    public String getToken() {
        // Returns "" without a user, as getUid does.
        return user == null ? "" : user.getToken();
    }

    /** The current school: the user's, or the one a visitor chose; "" for none. */
    public String getSchoolId() {
        // A logged-in user's school always wins over visitorSchool, even when that user's
        // school_id is empty.
        if (user != null) {
            return user.getSchool_id();
        }
        return visitorSchool == null ? "" : visitorSchool.school;
    }

    public String getUserSchool() {
        // Reads users_school, a different field from the school_id used by getSchoolId.
        // MySchoolAdapter uses this one for logged-in users.
        return user == null ? "" : user.getUsers_school();
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        // Kept only in memory, so it is lost when the process ends.
        this.config = config;
    }

    /** Whether the user's live class is running. */
    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        // BaseOpenLiveActivity.initCommon sets this from the server's is_live value.
        this.living = living;
    }

    /** Finishes every open activity. */
    public void finishAllActivities() {
        // Calls finish only on activities not already finishing. Activities that finished on their
        // own stay in the list until the clear.
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
