package com.beldavex.sam.utils;

import com.beldavex.sam.App;

/**
 * Helpers over the app's state, resources and views.
 */
public class AppStateUtils {

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }
}
