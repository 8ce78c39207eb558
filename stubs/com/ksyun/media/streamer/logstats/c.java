package com.ksyun.media.streamer.logstats;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the KSY live streamer SDK's log statistics (a device SDK, not served), under the
 * short name the app's aspect names: {@code a(context)} gathers what the SDK reports about the
 * device.
 */
public class c {

    public static String a(Context context) {
        return "package=" + context.getPackageName() + "&model=" + Build.MODEL + "&sdk=" + Build.VERSION.SDK_INT;
    }
}
