/*
 * Sets a view's top margin in pixels and reassigns the layout params, so the view is laid out
 * again.
 */
package com.beldavex.sam.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View layout helpers.
 */
public class ViewUtils {

    public static void setTopMargin(View view, int px) {
        // The cast throws if the view's layout params carry no margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = px;
        view.setLayoutParams(params);
    }
}
