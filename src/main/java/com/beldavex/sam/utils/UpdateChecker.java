/*
 * Fetches the app config from the server and reads the first entry of the returned info array as a
 * ConfigBean. If its version differs from the running version name and the activity is not
 * finishing, it shows a dialog whose confirm button opens the download URL. Network and server
 * errors are ignored, so a failed check shows nothing.
 */
package com.beldavex.sam.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.beldavex.sam.R;
import com.beldavex.sam.bean.ConfigBean;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import api3.NetRequest;
import callback.HttpCallback;

/**
 * Asks the server for the newest version of the app and offers a newer one for download.
 */
public class UpdateChecker {

    /** Asks the user whether to download a newer version. */
    public static final int DEFAULT_MODE = 0;

    private final Activity activity;

    public UpdateChecker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void check() {
        NetRequest.getInstance().getConfig(activity, new HttpCallback(activity) {
            @Override
            public void onCodeError(int code, String msg, String msgEn) {
            }

            @Override
            public void onError(String result) {
            }

            @Override
            public void onDataSuccess(JSONArray info) {
                try {
                    ConfigBean config = new Gson().fromJson(info.getJSONObject(0).toString(), ConfigBean.class);
                    // This is plain string inequality, not an ordering. Any non-empty version
                    // other than the running one leads to the offer, for example "1.3" while "1.2"
                    // runs. The isFinishing check stops a dialog from being built on a closing
                    // activity.
                    if (!TextUtils.isEmpty(config.version) && !config.version.equals(AppVersion.getVersionName())
                            && !activity.isFinishing()) {
                        offer(config);
                    }
                } catch (JSONException e) {
                    // An empty array or a first entry that is not an object throws here, and the
                    // error is only logged.
                    LogUtils.log("UpdateChecker", e.toString());
                }
            }
        });
    }

    private void offer(ConfigBean config) {
        // The title formats the offered version into the string; the later button has a null
        // listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, config.version))
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.download_url))))
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
