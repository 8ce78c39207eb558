/*
 * Extends the library's streamer without changes, and on class load loads two native libraries and
 * calls a native method before any instance exists.
 */
package com.beldavex.ksyun.media.diversity.screenstreamer.kit;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ksyun.media.streamer.kit.KSYStreamer;

public class KSYScreenStreamer extends KSYStreamer {
    private static String TAG = "KSYScreenStreamer";
    public static final int ERROR_CODE_2007 = -2007;
    public static final int ERROR_CODE_2008 = -2008;

    static {
        //Android P 防止crash函数
        try {
            // If this load fails, the next library is not loaded and the native call is skipped.
            System.loadLibrary("xhook");
            System.loadLibrary("biz");
            /* Android P 防止crash函数 */
            int sdkVersion = Build.VERSION.SDK_INT;
            // The native method runs only on API level 23 and above.
            if (sdkVersion >= 23) {
                fixAndroidPCrash();
                Log.e(TAG, "防止崩溃");
            }
        } catch (UnsatisfiedLinkError e) {
            // Catching the error lets the class still load and be constructed.
            Log.e(TAG, "No lib biz.so! please chack" + e.toString());
        }
    }

    /**
     * Construction
     *
     * @param context 运行上下文
     */
    public KSYScreenStreamer(Context context) {
        super(context);
    }

    /**
     * Android P 防止crash函数
     */
    public static native void fixAndroidPCrash();

}
