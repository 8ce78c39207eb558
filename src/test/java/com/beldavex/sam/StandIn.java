/*
 * Lets tests run the app against one local server per JVM. start closes screens earlier tests left
 * open, re-enables ButterKnife taps, resets the server's store and routes HTTP and HTTPS through
 * it; login and launch then set up a user and a screen, and await drains the main looper until
 * OkGo has no call in flight. Tests call start first, login before launch when a screen should
 * load as a user, and await after any action that sends requests.
 */
package com.beldavex.sam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import standin.Backend;
import standin.StandInServer;

/**
 * Test helper: starts the stand-in server once, points the JVM's HTTP and HTTPS proxies (and so
 * the app's hosts) at it, and waits for the app's requests to be answered.
 */
public final class StandIn {

    /**
     * Static, so a single server serves the whole test run; it is created lazily by the first
     * start.
     */
    private static StandInServer server;
    /**
     * Every controller from launch is kept here, so the next start can take those screens down.
     */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private StandIn() {
    }

    /** The running stand-in backend, its store seeded anew; screens that earlier tests launched are closed. */
    public static Backend start() {
        for (ActivityController<?> controller : launched) {
            try {
                // A screen a test already finished or destroyed may throw on these lifecycle
                // steps; that is ignored so the remaining controllers are still closed.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed
            }
        }
        launched.clear();
        // ButterKnife ignores taps until the main looper has run after the last one; an earlier
        // test's looper may have been reset before it did
        try {
            // The flag is a private static field read by reflection; if it cannot be found, every
            // test fails in setup with IllegalStateException instead of having its taps silently
            // dropped.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            if (server == null) {
                server = StandInServer.start();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The proxy settings are system properties read when a connection picks its proxy, so
        // plain HTTP goes to the server's port and HTTPS to its tunnel port for every request made
        // after this.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
        // connections to an earlier proxy are not reused
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        // Reseeding the store on each start discards any table edits an earlier test made.
        server.getBackend().reset();
        return server.getBackend();
    }

    /** Launches a screen as the app would and waits for its requests. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; await then lets the
        // requests sent during those steps finish before the activity is handed back.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        await();
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        // With a null intent, Robolectric builds a default intent for the class.
        return launch(type, null);
    }

    /** Logs the seeded user with this id in, as a login answer would. */
    public static void login(String uid) {
        for (com.google.gson.JsonElement user : server.getBackend().table("users")) {
            // The uid is compared as a string with each seeded user; when none matches, nothing
            // changes and any user already logged in stays, and when several match, the last one
            // is set.
            if (uid.equals(user.getAsJsonObject().get("uid").getAsString())) {
                App.getInstance().setUser(new com.google.gson.Gson().fromJson(user, com.beldavex.sam.bean.UserBean.class));
            }
        }
    }

    /** Runs the main looper until every request sent has been answered and handled. */
    public static void await() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Gives up after 10 seconds, failing the test with AssertionError rather than hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling first runs the handlers of answers already received, which may themselves
            // send new requests.
            shadowOf(Looper.getMainLooper()).idle();
            // Returns only when OkHttp has no running or queued call and the looper is still idle
            // afterwards, since handling an answer can post more work or start another call.
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                // The short sleep lets OkHttp's own threads make progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("requests not answered in time");
    }
}
