/*
 * Fetches the logged-in user's live class through NetRequest. It either records whether the class
 * is running or opens it in VideoPlayerActivity. Both paths share loadUserLive, which parses the
 * answer's info object as a LiveJson and hands it to a small callback. Errors and network failures
 * fall to HttpCallback's defaults.
 */
package com.beldavex.sam.base;

import android.content.Context;

import com.beldavex.sam.App;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.now.base.BaseActivity;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.EventBusUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api3.NetRequest;
import butterknife.ButterKnife;
import callback.HttpCallback;

/**
 * Base of the screens from which the user opens their live class: the main screen and the menus.
 */
public abstract class BaseOpenLiveActivity extends BaseActivity {

    /**
     * Both fields point at this activity and are set in initBeforeView; subclasses may use either
     * name.
     */
    protected Context context;
    protected Context mContext;

    @Override
    protected void initBeforeView() {
        context = this;
        mContext = this;
        ButterKnife.bind(this);
    }

    /** Learns whether the user's live class is running. */
    protected void initCommon() {
        if (App.getInstance().isLogin()) {
            // Only the string "1" counts as running, so any other or missing is_live sets living
            // to false.
            loadUserLive(live -> App.getInstance().setLiving("1".equals(live.is_live)));
        }
    }

    /** Opens the user's live class in the player; a visitor logs in first. */
    protected void startLive() {
        if (!App.getInstance().isLogin()) {
            // Nothing is fetched for a visitor; the login screen opens instead.
            ClassNavigator.startLogin(this);
            return;
        }
        loadUserLive(live -> VideoPlayerActivity.startLive(this, live, false));
    }

    protected void openClass() {
        startLive();
    }

    private interface LiveConsumer {
        void accept(LiveJson live);
    }

    private void loadUserLive(LiveConsumer consumer) {
        NetRequest.getInstance().getUserLive(App.getInstance().getUid(), this, new HttpCallback(this) {
            @Override
            public void onSuccessObject(JSONObject data) {
                try {
                    consumer.accept(new Gson().fromJson(data.getJSONObject("info").toString(), LiveJson.class));
                } catch (JSONException e) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops event-bus events from reaching a destroyed screen.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    protected void showLoadingDialog(String message, boolean cancelable) {
        showLoading(message, cancelable);
    }

    protected void dismissLoadingDialog() {
        dismissLoading();
    }
}
