/*
 * Static navigation entry points: web destinations go through AboutActivity.start with a type, a
 * title and a url, others start their screen directly, and the remaining stubs all end in
 * notReady.
 */
package com.beldavex.sam.now.util;

import android.app.Activity;
import android.content.Intent;

import com.beldavex.sam.App;
import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.ui.AboutActivity;
import com.beldavex.sam.ui.main.userinfo.UserInfoDetailActivity;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.ToastUtils;

/**
 * Opens the screens of the Home and Mine tabs. Destinations that the app has no screen or page
 * for yet show the notice for unfinished functions.
 */
public class NavigationHelper {

    public static void openWebPage(Activity activity, int type, String title, String url) {
        AboutActivity.start(activity, type, title, url);
    }

    public static void openWeb(Activity activity, String url) {
        // TYPE_WEB_PAGE loads the url exactly as given, and the toolbar title is empty.
        AboutActivity.start(activity, AboutActivity.TYPE_WEB_PAGE, "", url);
    }

    public static void toEditInfo(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoDetailActivity.class));
    }

    /** The teacher's own page of the web platform. */
    public static void toTeachingCentre(Activity activity) {
        // The uid is appended straight after the path, e.g. uid 42 gives webUrl + teacherIndexPath
        // + "42"; a null uid appends the text "null".
        openWeb(activity, AppConfig.webUrl + AppConfig.teacherIndexPath + App.getInstance().getUid());
    }

    public static void toActivateCard(Activity activity) {
        notReady();
    }

    public static void toMyPoints(Activity activity) {
        ClassNavigator.goToPoints(activity);
    }

    /** The about page (type TYPE_ABOUT). */
    public static void toAbout(Activity activity, int type, String title) {
        // No url is passed; for TYPE_ABOUT, AboutActivity builds the address from AppConfig alone.
        openWebPage(activity, type, title, null);
    }

    /** The user's page to share (type TYPE_SHARE); content is the user's query. */
    public static void toAboutShare(Activity activity, int type, String title, String content) {
        // The content travels as the url extra, and with TYPE_SHARE AboutActivity puts it after
        // "?uid=".
        openWebPage(activity, type, title, content);
    }

    public static void toMessages(Activity activity) {
        notReady();
    }

    public static void toMyClasses(Activity activity) {
        notReady();
    }

    public static void toAccountSafety(Activity activity) {
        notReady();
    }

    public static void toMyOrders(Activity activity) {
        notReady();
    }

    public static void toSettings(Activity activity) {
        notReady();
    }

    /** Forgets the user and returns to the login screen. */
    public static void logout(Activity activity) {
        // The user's data is cleared before the login screen starts, so the new screen never sees
        // the old user.
        App.getInstance().clearUserInfo();
        ClassNavigator.startLogin(activity);
    }

    /**
     * The one toast shared by every stub destination above.
     */
    private static void notReady() {
        ToastUtils.show(R.string.function_developing);
    }
}
