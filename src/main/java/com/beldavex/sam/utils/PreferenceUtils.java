/*
 * Writes string values into the default shared preferences of the App instance; setString is
 * another name for putString.
 */
package com.beldavex.sam.utils;

import android.preference.PreferenceManager;

import com.beldavex.sam.App;

/**
 * Strings kept in the app's default preferences.
 */
public class PreferenceUtils {

    public static void putString(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background,
        // reporting no failure.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit().putString(key, value).apply();
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }
}
