package com.beldavex.sam.utils;

import android.content.Context;
import android.content.Intent;

import com.beldavex.sam.ui.AboutActivity;

/**
 * Opens the app's screens.
 */
public class ClassNavigator {

    private static final String LOGIN = "com.beldavex.sam.ui.login.act.SamLoginActivity";

    public static void startLogin(Context context) {
        context.startActivity(new Intent().setClassName(context, LOGIN));
    }

    public static void openLogin(Context context) {
        startLogin(context);
    }

    public static void toLogin(Context context) {
        startLogin(context);
    }

    /** Opens the page in the web-page screen. */
    public static void openWebPage(Context context, String url, String title, boolean showShare, boolean fullScreen) {
        AboutActivity.start(context, AboutActivity.TYPE_WEB_PAGE, title, url);
    }

    public static void openWebView(Context context, String url, String title, boolean showShare, boolean fullScreen) {
        openWebPage(context, url, title, showShare, fullScreen);
    }
}
