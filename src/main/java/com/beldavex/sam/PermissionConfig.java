/*
 * Groups permission name constants; PushPermission holds the custom push-message permission
 * string.
 */
package com.beldavex.sam;

public final class PermissionConfig {
    public static final class PushPermission{
        // 极光推送消息权限
        public static final String jpushMessagePermission = "com.beldavex.sam.permission.JPUSH_MESSAGE";
    }
}
