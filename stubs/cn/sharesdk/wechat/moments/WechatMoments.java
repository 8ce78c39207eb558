package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform (sign-in and sharing service, not served): its name.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
