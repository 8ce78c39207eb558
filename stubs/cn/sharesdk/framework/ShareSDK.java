package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK (sign-in and sharing service, not served): the platforms by name.
 */
public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
