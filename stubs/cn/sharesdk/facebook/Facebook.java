package cn.sharesdk.facebook;

/**
 * Stand-in for ShareSDK's Facebook platform (sign-in service, not served): its name.
 */
public class Facebook {
    public static final String NAME = "Facebook";
}
