package com.beldavex.sam.utils;

import com.beldavex.sam.bean.LiveJson;

import java.util.Collections;

import live.LiveStore;

/**
 * Routes between the app's screens and keeps what is being watched.
 */
public class AppRouter {

    /** Keeps the lesson being watched in the live store. */
    public static void saveLive(LiveJson live) {
        LiveStore.getInstance().setLiveList(Collections.singletonList(live));
        LiveStore.getInstance().setIndex(0);
    }

    public static void setCurrentLive(LiveJson live) {
        saveLive(live);
    }
}
