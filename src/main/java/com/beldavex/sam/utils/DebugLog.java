/*
 * Writes messages to the Android log under one fixed tag: log, d and debug at debug level, and
 * print at info level.
 */
package com.beldavex.sam.utils;

import android.util.Log;

public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }
}
