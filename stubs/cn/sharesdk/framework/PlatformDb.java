package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's PlatformDb (sign-in service, not served): the platform identity of the
 * signed-in user.
 */
public class PlatformDb {

    /**
     * This stub keeps the values in memory only, while ShareSDK's PlatformDb persists them in
     * preferences.
     */
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserGender() {
        return get("gender");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
