package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Properties;

/**
 * Stand-in for a ShareSDK platform (sign-in and sharing service, not served). Signing in (showUser)
 * completes on the main thread with the identity that {@code platform.properties} beside this file
 * gives for the platform ("NAME.key=value"); a platform it does not name fails. A share completes.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private static final String SETTINGS = "stubs/cn/sharesdk/framework/platform.properties";

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no app to hand the sign-in to, so this changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    /** Forgets the signed-in identity. */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** Signs in and reads the user's profile; the listener hears the result. */
    public void showUser(String account) {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(SETTINGS), StandardCharsets.UTF_8)) {
            settings.load(reader);
        } catch (IOException e) {
            post(() -> listener.onError(this, ACTION_USER_INFOR, e));
            return;
        }
        String prefix = name + ".";
        for (String key : settings.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                db.put(key.substring(prefix.length()), settings.getProperty(key));
            }
        }
        if (db.getUserId() == null) {
            post(() -> listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no identity for " + name)));
        } else {
            // The listener gets an empty map here, whereas ShareSDK's showUser passes the
            // profile's fields in it; in this stub the identity exists only in the db.
            post(() -> listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>()));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void share(ShareParams params) {
        HashMap<String, Object> result = new HashMap<>(params.values);
        post(() -> listener.onComplete(this, ACTION_SHARE, result));
    }

    /** What is shared. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }
    }
}
