package com.beldavex.sam.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the main screen once a user is logged in, as the task's only screen.
 */
public class AppRouter {

    private static final String MAIN = "com.beldavex.sam.now.ui.MainActivity";
    private static final AppRouter INSTANCE = new AppRouter();

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    public void openMain(Context context) {
        openMainWithOptions(context, false, false, false, null);
    }

    /** The options go to the main screen as extras under these names. */
    public void openMainWithOptions(Context context, boolean isLookLogin, boolean isRecord, boolean noLogin, String tempAct) {
        Intent intent = new Intent().setClassName(context, MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("isLookLogin", isLookLogin)
                .putExtra("isRecord", isRecord)
                .putExtra("no_login", noLogin)
                .putExtra("mTempAct", tempAct);
        context.startActivity(intent);
    }
}
