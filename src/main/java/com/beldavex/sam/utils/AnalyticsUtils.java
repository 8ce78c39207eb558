/*
 * Passes each event name to the app log under the tag "Analytics".
 */
package com.beldavex.sam.utils;

/**
 * Usage events; they are written to the log.
 */
public class AnalyticsUtils {

    public static void onEvent(String event) {
        LogUtils.log("Analytics", event);
    }
}
