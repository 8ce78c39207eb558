/*
 * Wraps the application object for resources, toasts, login state and shutting down activities,
 * and posts work to the main thread. It also offers small helpers for views, the keyboard and
 * server text. The only mutable shared state is the time of the last allowed click, which is used
 * to drop rapid repeats. Server text is trimmed and then entity-unescaped, and social accounts are
 * found by one shared index into parallel key and label arrays.
 */
package com.beldavex.sam.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavex.sam.App;
import com.beldavex.sam.AppConfig;
import com.beldavex.sam.LanguageManager;
import com.beldavex.sam.bean.UserBean;

/**
 * Helpers over the app's state, resources and views.
 */
public class AppStateUtils {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long CLICK_INTERVAL = 1000;
    /**
     * Starts one interval before zero so that the very first click is allowed: at uptime 0 the gap
     * is 1000, which is not under 1000.
     */
    private static long lastClickTime = -CLICK_INTERVAL;

    // --- resources and messages

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    public static int getColor(int resId) {
        return App.getInstance().getResources().getColor(resId);
    }

    public static int dpToPx(int dp) {
        // Rounded to the nearest pixel: 3 dp at density 2.75 is 8.25, which gives 8.
        return Math.round(dp * App.getInstance().getResources().getDisplayMetrics().density);
    }

    public static void showToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    /** Shows a message from the server. */
    public static void showMessage(String text) {
        showToast(text);
    }

    // --- the user and the app

    public static boolean isLogin() {
        return App.getInstance().isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean isTeacher() {
        UserBean user = App.getInstance().getUserBean();
        // A missing user counts as not a teacher.
        return user != null && user.isTeacher();
    }

    /** Full access to lessons is a teacher's; others get the free part. */
    public static boolean hasFullAccess() {
        return isTeacher();
    }

    /** Whether the Dai language is switched on. */
    public static boolean isEnabled() {
        return LanguageManager.getLanguageType() == 2;
    }

    /** False for a second click within a second of the last one. */
    public static boolean isClickAllowed() {
        // Worked example: after an allowed click at 5000, a click at 5600 is refused and leaves
        // lastClickTime at 5000. A click at 6000 (a gap of 1000) is then allowed again.
        long now = SystemClock.uptimeMillis();
        // a clock that went back belongs to a new start of the app
        if (now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Exiting the app finishes every open activity. */
    public static void setExit(boolean exit) {
        // Passing false does nothing.
        if (exit) {
            App.getInstance().finishAllActivities();
        }
    }

    // --- threads

    public static void postRunnable(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    // --- views

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void applyTextStyle(TextView textView, boolean bold) {
        textView.setTypeface(textView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.load(url, imageView);
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // Loading is stopped and the child views are removed before destroy(). A null view is
            // ignored.
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void requestFocus(View view) {
        view.requestFocus();
    }

    public static void showSoftInput(EditText editText) {
        // Focus comes first, because the input method shows for the focused view.
        editText.requestFocus();
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(EditText editText) {
        showSoftInput(editText);
    }

    public static void hideSoftInput(Context context, EditText editText) {
        inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            inputMethodManager().hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private static InputMethodManager inputMethodManager() {
        return (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // --- server text

    /** The JSON text of an answer, without surrounding blanks. */
    public static String formatJson(String json) {
        return json == null ? null : json.trim();
    }

    /** JSON text whose HTML entities the server escaped. */
    public static String unescape(String text) {
        if (text == null) {
            return null;
        }
        // "&amp;" is replaced last so that only one level of escaping is undone: "&amp;lt;"
        // becomes "&lt;", not "<".
        return text.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
    }

    public static String decodeInfo(String info) {
        // Trims first and then unescapes. A null input stays null.
        return unescape(formatJson(info));
    }

    public static String decodeData(String data) {
        return unescape(formatJson(data));
    }

    // --- social accounts on the profile: "0" WeChat, "1" Facebook, "2" QQ

    private static final String[] SNS_KEYS = {AppConfig.EditKeys.weChat, AppConfig.EditKeys.facebook, AppConfig.EditKeys.qq};
    /**
     * Kept in the same order as SNS_KEYS, so position i in both arrays names the same account.
     */
    private static final String[] SNS_LABELS = {"微信", "Facebook", "QQ"};

    /**
     * Accepts an edit key, its index as text, or its label, and tries index 0 first. A null or
     * unknown key falls back to 0. For example, "1" and "Facebook" both give 1.
     */
    private static int snsIndex(String key) {
        for (int i = 0; i < SNS_KEYS.length; i++) {
            if (SNS_KEYS[i].equals(key) || String.valueOf(i).equals(key) || SNS_LABELS[i].equals(key)) {
                return i;
            }
        }
        return 0;
    }

    /** The edit key of the account shown under this label. */
    public static String getSnsKey(String label) {
        // For example, getSnsKey("QQ") returns AppConfig.EditKeys.qq.
        return SNS_KEYS[snsIndex(label)];
    }

    public static String getSnsLabel(String key) {
        return SNS_LABELS[snsIndex(key)];
    }

    public static String getSnsValue(String key, UserBean user) {
        // The user must not be null. An unknown key reads the WeChat value through the default
        // case.
        switch (snsIndex(key)) {
            case 1:
                return user.getFacebook();
            case 2:
                return user.getQq();
            default:
                return user.getWeChat();
        }
    }
}
