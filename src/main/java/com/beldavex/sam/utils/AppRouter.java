/*
 * Starts the main screen in a fresh task, carrying the launch options as extras. It also sends a
 * logged-out user to login and stores the watched lesson in the live store as a one-item list. One
 * shared instance serves the main-screen calls, and the other methods are static.
 */
package com.beldavex.sam.utils;

import android.content.Context;
import android.content.Intent;

import com.beldavex.sam.App;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.now.ui.MainActivity;

import java.util.Collections;

import live.LiveStore;

/**
 * Routes between the app's screens: opens the main screen once a user is logged in, as the task's
 * only screen, and keeps the lesson being watched.
 */
public class AppRouter {

    /**
     * Created when the class loads, so getInstance() always returns this same object.
     */
    private static final AppRouter INSTANCE = new AppRouter();

    public static AppRouter getInstance() {
        return INSTANCE;
    }

    public void openMain(Context context) {
        // All options are off and there is no tempAct, which gives the plain start of the main
        // screen.
        openMainWithOptions(context, false, false, false, null);
    }

    /** The options go to the main screen as extras under these names. */
    public void openMainWithOptions(Context context, boolean isLookLogin, boolean isRecord, boolean noLogin, String tempAct) {
        // NEW_TASK lets a non-activity context start the screen. CLEAR_TASK removes every screen
        // below it, so Back from the main screen leaves the app.
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("isLookLogin", isLookLogin)
                .putExtra("isRecord", isRecord)
                .putExtra(MainActivity.NO_LOGIN, noLogin)
                .putExtra("mTempAct", tempAct);
        context.startActivity(intent);
    }

    /** Forgets the user and opens the login screen. */
    public static void logout(Context context) {
        // The user is cleared before the login screen opens, so that screen starts with no one
        // logged in.
        App.getInstance().clearUserInfo();
        ClassNavigator.startLogin(context);
    }

    /** Keeps the lesson being watched in the live store. */
    public static void saveLive(LiveJson live) {
        // Replaces the whole list, so index 0 then points at the lesson just given.
        LiveStore.getInstance().setLiveList(Collections.singletonList(live));
        LiveStore.getInstance().setIndex(0);
    }

    public static void setCurrentLive(LiveJson live) {
        saveLive(live);
    }
}
