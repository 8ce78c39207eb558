/*
 * Builds a bottom share sheet. The public entry points reduce a live class or plain arguments to a
 * title, a link and a record flag, and the private share shows the sheet and hands the tapped
 * platform to ShareDialogHelper.
 */
package com.beldavex.sam.now.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beldavex.sam.R;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.utils.ShareDialogHelper;

/**
 * The share sheet: a platform button shares the link.
 */
public class LiveNavigator {

    public static void showShare(Activity activity, View anchor, LiveJson live, String url) {
        // Falls back to the app name when the subject is empty or null.
        String title = TextUtils.isEmpty(live.subject) ? activity.getString(R.string.app_name) : live.subject;
        // isRecord is true unless is_live is exactly "1", so a null or "0" flag counts as
        // recorded.
        share(activity, anchor, null, title, null, url, !"1".equals(live.is_live));
    }

    public static void showClassShare(Activity activity, View anchor, LiveJson live, String url) {
        showShare(activity, anchor, live, url);
    }

    public static void showBannerShare(Activity activity, View anchor, LiveJson live, String url, String sampleLesson, int type) {
        share(activity, anchor, null, activity.getString(R.string.app_name), null, url, true);
    }

    public static void share(Activity activity, View anchor, String text, String title, String subtitle, String url) {
        share(activity, anchor, text, title, subtitle, url, true);
    }

    private static void share(Activity activity, View anchor, String text, String title, String subtitle, String url, boolean isRecord) {
        Dialog sheet = new Dialog(activity);
        sheet.setContentView(R.layout.dialog_share);
        // The window's size and gravity are set after setContentView, so the sheet spans the full
        // width and sits at the bottom.
        sheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheet.getWindow().setGravity(Gravity.BOTTOM);
        View.OnClickListener onPlatform = v -> {
            sheet.dismiss();
            // The tapped view's id tells the helper which platform to use; the text is shared when
            // it is non-empty, otherwise the title.
            ShareDialogHelper.share(activity, v.getId(), url, TextUtils.isEmpty(text) ? title : text, isRecord);
        };
        sheet.findViewById(R.id.share_wechat).setOnClickListener(onPlatform);
        sheet.findViewById(R.id.share_moments).setOnClickListener(onPlatform);
        sheet.findViewById(R.id.share_qq).setOnClickListener(onPlatform);
        // Cancel only closes the sheet and shares nothing.
        sheet.findViewById(R.id.share_cancel).setOnClickListener(v -> sheet.dismiss());
        sheet.show();
    }
}
