/*
 * Looks up a string resource by its name at run time.
 */
package com.beldavex.sam.utils;

import com.beldavex.sam.App;

/**
 * Reads a string resource by its name.
 */
public class ResourceUtil {

    public static String getValue(String name) {
        App app = App.getInstance();
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws instead of
        // returning null.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }
}
