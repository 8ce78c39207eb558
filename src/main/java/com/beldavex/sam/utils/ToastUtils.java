/*
 * Shows toasts on the App instance's context, so callers need no activity. The int overload
 * resolves the string resource first, and showLong uses the long duration.
 */
package com.beldavex.sam.utils;

import android.widget.Toast;

import com.beldavex.sam.App;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(App.getInstance().getString(resId));
    }

    public static void showLong(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
