package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform (sign-in and sharing service, not served): its name.
 */
public class QQ {
    public static final String NAME = "QQ";
}
