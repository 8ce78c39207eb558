package com.beldavex.sam;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.beldavex.sam.bean.UserBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: global state reached through {@link #getInstance()}: the server addresses, the
 * logged-in user (kept across starts) and the open activities.
 */
public class App extends Application {

    // student API (service=Module.action) and teacher API
    public static final String API_URL = "http://app.example/api/public/";
    public static final String TEACHER_API_URL = "http://web.example/api/public/";
    public static final String RECORD_LIST_URL = "http://app.example/api/app/record/list/v1";
    public static final String PAY_RESULT_URL = "http://app.example/api/app/pay/result/v1";
    public static final String SPECIAL_DATA_URL = "http://app.example/api/app/special/v1";
    public static final String CONFIRM_ORDER_URL = "http://app.example/api/app/payment/course/confirm/v1";
    public static final String USER_LIVE_INFO_URL = "http://web.example/api/user/liveInfo/v1?";
    public static final String USER_LIVE_URL = "http://web.example/api/user/live/v1";
    public static final String SUBMIT_QUESTION_URL = "http://web.example/api/live/question/v1";
    public static final String RESOURCE_INFO_URL = "http://web.example/api/resource/info/v1";

    // last known location, sent when a live room is created
    public static String city = "";
    public static String province = "";
    public static String latitude = "";
    public static String longitude = "";

    private static final String KEY_USER = "user";

    private static App instance;
    private final List<Activity> activities = new ArrayList<>();
    private UserBean user;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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

    /** Keeps the user as the logged-in one, across starts. */
    public void setUser(UserBean user) {
        this.user = user;
        getPreferences().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }
}
