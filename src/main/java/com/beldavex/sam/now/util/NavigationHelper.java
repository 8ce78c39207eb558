package com.beldavex.sam.now.util;

import android.app.Activity;

import com.beldavex.sam.ui.AboutActivity;

/**
 * Opens the screens of the Home and Mine tabs.
 */
public class NavigationHelper {

    public static void openWebPage(Activity activity, int type, String title, String url) {
        AboutActivity.start(activity, type, title, url);
    }

    public static void openWeb(Activity activity, String url) {
        AboutActivity.start(activity, AboutActivity.TYPE_WEB_PAGE, "", url);
    }
}
