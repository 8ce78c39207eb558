package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's PlatformActionListener (sign-in and sharing service, not served): the result of a
 * platform action.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
