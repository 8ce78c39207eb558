/*
 * Loads the bundled font from the app's assets once and gives the same Typeface to every later
 * caller.
 */
package com.beldavex.sam.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's own font, from its assets.
 */
public class FontUtil {

    private static final String FONT = "fonts/yahei_bold.ttf";
    private static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        // The context is used only on the first call. Later calls return the cached font whatever
        // context they pass.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), FONT);
        }
        return typeface;
    }

    public static Typeface getCustomTypeface(Context context) {
        return getTypeface(context);
    }
}
