/*
 * Thin wrappers over android.util.Log. Every method except i writes at debug level under the given
 * tag, and the Object overloads turn the message into text with String.valueOf, so a null message
 * is logged as "null".
 */
package com.beldavex.sam.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, Object msg) {
        log(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logObject(String tag, String msg) {
        log(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        log(tag, msg);
    }

    public static void logText(String tag, String msg) {
        log(tag, msg);
    }

    public static void d(String tag, Object msg) {
        log(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        log(tag, String.valueOf(msg));
    }
}
