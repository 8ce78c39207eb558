package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for Glide 3.x: with() gives the request manager that the app loads a picture through.
 * The served Glide 3.7.0 is not used: its with() overloads name the old support library's Fragment
 * and FragmentActivity, which this androidx app lacks, and that library's resources clash with
 * androidx's when aapt compiles them together.
 */
public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
