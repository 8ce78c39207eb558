package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.util.Log;

import com.ksyun.media.streamer.logstats.c;

/**
 * Stand-in for the KSY live streamer SDK (a device SDK, not served): a streamer starts by gathering
 * its log statistics about the device, which it writes to the log.
 */
public class KSYStreamer {

    private static final String TAG = "KSYStreamer";

    public KSYStreamer(Context context) {
        Log.i(TAG, "log stats: " + c.a(context));
    }
}
