/*
 * Plays a class video in a VideoView with the platform media controller. The LiveJson and a free
 * flag travel in the intent, and every start variant ends in open(); they differ only in how the
 * flag is computed. On creation the title comes from title, or else subject, and the trial badge
 * follows the flag. Playback starts at once if video_url is set. Otherwise loadClass asks the
 * server for the class, and if that has no URL either, loadRecord fetches a recording address. A
 * loading dialog covers both lookups and is dismissed on each exit path shown.
 */
package com.beldavex.sam.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

import api3.NetRequest;
import callback.HttpCallback;

/**
 * The class's player: plays a lesson's recording or a class's live stream. A class without a video
 * address is looked up first. A trial (free) play is marked as such.
 */
public class VideoPlayerActivity extends SimpleActivity {

    /**
     * Intent keys read back in initViews; getSerializableExtra is used to read EXTRA_LIVE, so
     * LiveJson travels as a Serializable.
     */
    public static final String EXTRA_LIVE = "live";
    public static final String EXTRA_FREE = "free";

    private VideoView videoView;

    private static void open(Context context, LiveJson live, boolean free) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_LIVE, live);
        intent.putExtra(EXTRA_FREE, free);
        context.startActivity(intent);
    }

    /** A course, as a trial. */
    public static void start(Activity activity, LiveJson live) {
        // Always passes true, so this entry always shows the trial badge.
        open(activity, live, true);
    }

    public static void start(Activity activity, LiveJson live, boolean free) {
        open(activity, live, free);
    }

    public static void start(Activity activity, LiveJson live, boolean free, boolean trial) {
        // Either flag turns the badge on: free=false with trial=true still gives true.
        open(activity, live, free || trial);
    }

    public static void startCourse(Activity activity, LiveJson live) {
        start(activity, live);
    }

    public static void startCourseWithAccess(Activity activity, LiveJson live, boolean free) {
        start(activity, live, free);
    }

    public static void startLive(Activity activity, LiveJson live, boolean free) {
        open(activity, live, free);
    }

    public static void startLive(Activity activity, LiveJson live, boolean free, boolean trial) {
        // Goes through the four-argument start, so the same OR of free and trial applies.
        start(activity, live, free, trial);
    }

    public static void startRecord(Context context, LiveJson live, boolean free) {
        open(context, live, free);
    }

    public static void startPlayback(Activity activity, LiveJson live, boolean free) {
        open(activity, live, free);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initViews() {
        LiveJson live = (LiveJson) getIntent().getSerializableExtra(EXTRA_LIVE);
        // A null or empty title falls back to subject, e.g. title "" with subject "Maths" shows
        // "Maths".
        String title = TextUtils.isEmpty(live.title) ? live.subject : live.title;
        setupToolbar((Toolbar) findViewById(R.id.tool_bar), (TextView) findViewById(R.id.toolbar_title), title, true);
        // A missing extra defaults to false, which hides the badge.
        findViewById(R.id.tv_trial).setVisibility(getIntent().getBooleanExtra(EXTRA_FREE, false) ? View.VISIBLE : View.GONE);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        if (!TextUtils.isEmpty(live.video_url)) {
            play(live.video_url);
        } else {
            loadClass(live);
        }
    }

    /** A class without a video address: its live stream, or else its recording. */
    private void loadClass(LiveJson live) {
        showLoading(getString(R.string.hot_getvideo));
        // A null topic_id is sent as an empty string, so the request always gets a value.
        NetRequest.getInstance().getClassLiveInfo(live.classid, live.topic_id == null ? "" : live.topic_id, this, new HttpCallback(this) {
            @Override
            public void onDataSuccess(JSONArray info) {
                try {
                    // Only the first element of the returned array is used; an empty array makes
                    // getJSONObject throw JSONException, which ends in the toast below.
                    LiveJson found = gson.fromJson(info.getJSONObject(0).toString(), LiveJson.class);
                    if (!TextUtils.isEmpty(found.video_url)) {
                        dismissLoading();
                        play(found.video_url);
                    } else {
                        // The dialog stays up on this path; loadRecord dismisses it when its
                        // answer arrives.
                        loadRecord(found.record_id);
                    }
                } catch (JSONException e) {
                    dismissLoading();
                    ToastUtils.show(R.string.can_open);
                }
            }
        });
    }

    private void loadRecord(String recordId) {
        NetRequest.getInstance().getAliCdnRecord(recordId, this, new HttpCallback(this) {
            @Override
            public void onDataSuccess(JSONArray info) {
                // Dismissed before parsing, so the dialog closes whether or not a url is found.
                dismissLoading();
                try {
                    // Reads the url field of the first element; a missing field or an empty array
                    // throws JSONException.
                    play(info.getJSONObject(0).getString("url"));
                } catch (JSONException e) {
                    ToastUtils.show(R.string.can_open);
                }
            }
        });
    }

    private void play(String url) {
        // VideoView defers playback until the stream is prepared, so calling start() right after
        // setVideoURI is allowed.
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
