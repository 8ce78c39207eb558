package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's entry point (sign-in and sharing service, not served).
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
