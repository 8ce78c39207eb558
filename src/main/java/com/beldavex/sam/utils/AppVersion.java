/*
 * Reads the version name from the package manager's record of the app's own package, and gives an
 * empty string if that lookup fails.
 */
package com.beldavex.sam.utils;

import android.content.pm.PackageManager;

import com.beldavex.sam.App;

/**
 * The installed app's version.
 */
public class AppVersion {

    public static String getVersionName() {
        try {
            // Flag 0 asks for no extra package details.
            return App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
