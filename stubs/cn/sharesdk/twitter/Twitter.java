package cn.sharesdk.twitter;

/**
 * Stand-in for ShareSDK's Twitter platform (sign-in service, not served): its name.
 */
public class Twitter {
    public static final String NAME = "Twitter";
}
