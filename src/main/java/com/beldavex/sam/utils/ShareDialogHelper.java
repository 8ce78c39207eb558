/*
 * Maps the id of the tapped share button to a ShareSDK platform and fills the share params with
 * the given title and URL. The text depends on whether a recording or a live lesson is shared. It
 * then starts the share; the listener shows a toast on success or error and does nothing on
 * cancel.
 */
package com.beldavex.sam.utils;

import android.app.Activity;

import com.beldavex.sam.R;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a link to the platform of the share sheet's button that was tapped.
 */
public class ShareDialogHelper {

    public static void share(Activity activity, int viewId, String url, String title, boolean isRecord) {
        String platform;
        if (viewId == R.id.share_moments) {
            platform = WechatMoments.NAME;
        } else if (viewId == R.id.share_qq) {
            platform = QQ.NAME;
        } else {
            // Any other id, the WeChat button included, falls back to WeChat friends.
            platform = Wechat.NAME;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        // isRecord only picks the text resource; the title and URL are the same for both cases.
        params.setText(activity.getString(isRecord ? R.string.share_record : R.string.share_live));
        params.setUrl(url);
        Platform target = ShareSDK.getPlatform(platform);
        // The listener is attached before share() is called, so it is in place for the result.
        target.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                ToastUtils.show(R.string.share_success);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.show(R.string.share_error);
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        target.share(params);
    }
}
