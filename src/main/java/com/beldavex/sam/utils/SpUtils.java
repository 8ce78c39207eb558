/*
 * Typed reads and writes over the default shared preferences of a given context. put picks the
 * editor method from the runtime type of the value.
 */
package com.beldavex.sam.utils;

import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

/**
 * Values kept in the app's default preferences.
 */
public class SpUtils {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Unset flags read as true: the app's flags say that something is still to happen the first time. */
    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, true);
    }

    public static int getInt(Context context, String key) {
        // An unset int reads as 0, so a stored 0 and a missing key cannot be told apart.
        return preferences(context).getInt(key, 0);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other value is stored as text via String.valueOf, Long, Float and null included.
            // A null is saved as "null", and a Long must be read back with getString.
            editor.putString(key, String.valueOf(value));
        }
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static void putValue(Context context, String key, Object value) {
        put(context, key, value);
    }
}
