/*
 * Shows the class list passed in the launching intent and reacts to events posted while it is
 * registered on the EventBus. Tapping a row opens an H5 popup for that class. A GotoLiveSam event
 * then drives a chain of requests, loadLiveByTopic to loadLiveDetail to checkAccessAndPlay to
 * playLive, which ends in playRecord or a VideoPlayerActivity start. An OpenShareNew event opens
 * the share sheet with a URL built from schoolId, while searchClasses, run from initAll, leaves
 * currentLive set for share(), which does nothing until that search has returned a non-empty list.
 */
package com.beldavex.sam.now.ui.home.acticiaty;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.adapter.CommonRecyclerAdapter;
import com.beldavex.sam.LanguageManager;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.bean.MyBean.DetailsBean;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.bean.home.HomeAllTypeBean;
import com.beldavex.sam.now.util.LiveNavigator;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.beldavex.sam.ui.live.classInfo.LeftPopupWindowNowH5;
import com.beldavex.sam.utils.LogUtils;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.AppRouter;
import com.beldavex.sam.utils.ShareDialogHelper;
import com.beldavex.sam.utils.AnalyticsUtils;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.ImageLoader;
import com.beldavex.sam.utils.ShareContentBuilder;

import json.GsonHelper;

import api3.NetRequest;
import callback.HttpCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeLoadMoreActivity extends SimpleActivity {
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_space)
    View mViewSpace;

    /**
     * Replaced wholesale by each successful searchClasses response; null before the first one.
     */
    private List<LiveJson> liveList;
    /**
     * Set to the last element of the most recent non-empty search list and null until then, which
     * makes share() do nothing.
     */
    LiveJson currentLive;
    private LeftPopupWindowNowH5 popupWindow;
    public final int startPage = 1;
    /**
     * Updated by searchClasses from the user's or visitor's school; read only by the debug log in
     * onOpenShareNew.
     */
    private String school = "";
    /**
     * Read in initAll after initData and appended as school_id to the share URL in onOpenShareNew.
     */
    private String schoolId;

    /**
     * Defaults to false and is not assigned in this class, so searchClasses sends an empty school
     * string in every case.
     */
    private boolean useSchoolFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_home_loadmore;
    }

    @Override
    protected void initAll() {
        // Registered before the first request so GotoLiveSam and OpenShareNew events posted from
        // the popup reach the MAIN-thread subscribers below.
        EventBusUtils.register(this);
        initData();
        schoolId = App.getInstance().getSchoolId();
        // Search with type "1", no keyword and offset 0; its result only sets currentLive
        // for share().
        searchClasses("1", "", 0L);
    }

    /**
     * Sets the toolbar title from the "name" extra before checking the list, so the title shows
     * even when "classInfo" is null or empty and the RecyclerView gets no adapter. Any exception,
     * including a failed cast of the serializable extra, is printed and leaves the list unbound.
     */
    private void initData() {
        try {
            String className = getIntent().getStringExtra("name");
            final List<HomeAllTypeBean.ClassInfoBean> classinfo = (List<HomeAllTypeBean.ClassInfoBean>) getIntent().getSerializableExtra("classInfo");
            initToolbar(mToolBar, mToolbarTitle, className, false);
            if (classinfo == null || classinfo.size() == 0) {
                return;
            }
            CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean> adapter = new CommonRecyclerAdapter<HomeAllTypeBean.ClassInfoBean>(this, R.layout.item_home_loadmore, classinfo) {

                @Override
                public void convert(ItemViewHolder holder, int position, HomeAllTypeBean.ClassInfoBean classInfo) {
                    ImageView imageView = holder.getView(R.id.iv_item_image);
                    ImageLoader.load(classInfo.getClass_thumb(), imageView, 4);
                    holder.setText(R.id.tv_item_name, classInfo.getName_ch());
                    holder.setText(R.id.tv_item_desc, classInfo.getClass_short_desc());
                    holder.setText(R.id.tv_item_price, classInfo.getAndroid_price());
                    holder.setOnClickListener(R.id.rl_item, v -> {
                        onItemClick(classInfo, v);
                    });
                }

                private void onItemClick(HomeAllTypeBean.ClassInfoBean classInfo, View view) {
                    // Passes a base URL ending in "course_id=" with the class id as a separate
                    // argument, along with the sample lesson and the full bean.
                    HomeLoadMoreActivity.this.showPopup(classInfo.getId(), "http://courses.example/show/online/course?course_id=",
                            classInfo.getName_ch(), classInfo.getAndroid_price(), classInfo.getSample_lesson(), classInfo);
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 试课 显示介绍页面
     */
    private void showPopup(String class_id, String url, String name_ch, String price, String sample_lesson, HomeAllTypeBean.ClassInfoBean classInfoBean) {
        // A fresh popup is built for every tap, and the buy button, page, share type 2 and price
        // are all set before showPopupWindow so it appears fully configured.
        LeftPopupWindowNowH5 popupWindow = new LeftPopupWindowNowH5(this);
        popupWindow.setupBuyButton();
        popupWindow.loadWebPage(class_id, url, name_ch, false, Event.PayAndClose.Entrace_hot, true, sample_lesson, classInfoBean);
        popupWindow.setShareType(2);
        popupWindow.setClassInfo(price, class_id);
        popupWindow.showPopupWindow();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoLiveSam(Event.GotoLiveSam event) {
        // Other messages carried by the same event class are ignored.
        if (!event.mEventMsg.equals(Event.GotoLiveSam.GOTO_LIVE)) {
            return;
        }
        //跳转观看直播、回放
        loadLiveByTopic(event.course_id, event.sample_lesson);
        // Logged as soon as the request is sent, not when playback starts.
        AnalyticsUtils.onEvent("event_test_listening_class_by_home_list");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenShareNew(Event.OpenShareNew event) {
        if (!event.mEventMsg.equals(Event.OpenShareNew.OPEN_SHARE_CLASS_TYPE)) {
            return;
        }

        HomeAllTypeBean.ClassInfoBean classInfo = event.mClassInfoBean;
        // Builds a minimal LiveJson from the class bean just for LiveNavigator.showShare; topic_id
        // carries the sample lesson.
        LiveJson liveJson = new LiveJson();
        liveJson.avatar_thumb = classInfo.getClass_thumb();
        liveJson.user_nicename = classInfo.getUser_nickname();
        liveJson.uid = classInfo.getUid();
        liveJson.classid = classInfo.getId();
        liveJson.topic_id = classInfo.getSample_lesson();
        // The query is appended with no separator, so mLoadUrl must already end in ? or &; a
        // mLoadUrl ending in "?", schoolId "12" and course_id "7" give
        // "...?school_id=12&course_id=7&share=true".
        LiveNavigator.showShare(this,mViewSpace, liveJson, event.mLoadUrl + "school_id=" + schoolId + "&course_id=" + event.course_id + "&share=true");
        DebugLog.d("url地址======" + event.mLoadUrl + "school_id=" + school + "&course_id=" + event.course_id + "&share=true");
    }


    /**
     * Shows a loading dialog that each of the three callbacks hides. Only the first element of the
     * response is used; an empty array makes data.get(0) throw, which is caught, so nothing plays.
     */
    private void loadLiveByTopic(String courseId, String topic_id) {
        showLoading(AppStateUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(courseId, topic_id, this, new HttpCallback(this) {
            @Override
            public void onSuccessArray(JSONArray data) {
                super.onSuccessArray(data);
                try {
                    // Hidden first so the dialog goes away even when the parsing below throws.
                    HomeLoadMoreActivity.this.hideLoading();
                    LiveJson liveJson = GsonHelper.fromJson(data.get(0).toString(), LiveJson.class);
                    if (liveJson != null) {
                        loadLiveDetail(liveJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataError(int errCode, String msg, String errMsg) {
                super.onDataError(errCode, msg, errMsg);
                HomeLoadMoreActivity.this.hideLoading();
            }

            @Override
            public void onNetFailing(String errMsg) {
                super.onNetFailing(errMsg);
                HomeLoadMoreActivity.this.hideLoading();
            }
        });
    }


    /**
     * The sample lesson's bookid feeds the language check. On a data error, or if "info" fails to
     * parse, it plays without the check.
     */
    private void loadLiveDetail(LiveJson liveJson) {
        // Looks up resource type "1" for the sample lesson. There is no network-failure override
        // here, so on a network failure playLive is never reached.
        NetRequest.getInstance().getResInfo(liveJson.sample_lesson, "1", this, new HttpCallback(this) {
            @Override
            public void onDataError(int errCode, String msg, String errMsg) {
                super.onDataError(errCode, msg, errMsg);
                playLive(liveJson);
            }

            @Override
            public void onSuccessObject(JSONObject data) {
                super.onSuccessObject(data);
                try {
                    DetailsBean detailsBean = new Gson().fromJson(data.getString("info"), DetailsBean.class);
                    checkAccessAndPlay(detailsBean.bookid, liveJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    playLive(liveJson);
                }
            }
        });
    }

    private void checkAccessAndPlay(String bookId, LiveJson liveJson) {
        // isRight is not consulted: playback proceeds once LanguageManager calls back, whatever it
        // decided.
        LanguageManager.checkLanguageType(this, bookId, new LanguageManager.LanguageCallback() {
            @Override
            public void onLanguageChecked(boolean isRight) {
                playLive(liveJson);
            }
        });
    }


    /**
     * Does nothing for logged-out users. Both access branches route alike: is_live "0" goes to
     * playRecord and needs a sample_lesson that is neither empty nor "0" (sample_lesson "0" only
     * shows the can_open toast); any other is_live, null included, starts a course when classid is
     * set and a live stream otherwise. Without full access the live is also stored in AppRouter
     * and the flags passed to playRecord and startLive are true; with full access they are false
     * and courses open through startCourseWithAccess.
     */
    private void playLive(LiveJson liveJson) {
        if (!AppStateUtils.isLogin()) {
            return;
        }
        if (!AppStateUtils.hasFullAccess()) {
            AppRouter.setCurrentLive(liveJson);
            if ("0".equals(liveJson.is_live)) {
                DebugLog.d("liveJson第一个====" + liveJson);
                if (TextUtils.isEmpty(liveJson.sample_lesson) || "0".equals(liveJson.sample_lesson)) {
                    AppStateUtils.showToast(AppStateUtils.getString(R.string.can_open));
                    return;
                }
                playRecord(liveJson, true);
            } else {
                if (!TextUtils.isEmpty(liveJson.classid)) {
                    VideoPlayerActivity.startCourse(this, liveJson);
                } else {
                    VideoPlayerActivity.startLive(this, liveJson, true, true);//直播课程
                }
            }
        } else {
            /** 课程直播和回放*/
            if ("0".equals(liveJson.is_live)) {
                DebugLog.d("liveJson第二个====" + liveJson);
                if (TextUtils.isEmpty(liveJson.sample_lesson) || "0".equals(liveJson.sample_lesson)) {
                    AppStateUtils.showToast(AppStateUtils.getString(R.string.can_open));
                    return;
                }
                playRecord(liveJson, false);
            } else {
                if (!TextUtils.isEmpty(liveJson.classid)) {
                    VideoPlayerActivity.startCourseWithAccess(this, liveJson, false);
                } else {
                    VideoPlayerActivity.startLive(this, liveJson, false, false);//直播课程
                }
            }
        }
    }


    /**
     * isFree is only forwarded to startRecord. The CDN lookup's first entry supplies the "url"
     * that overwrites video_url before the player opens; an empty array or missing key throws
     * JSONException, which is caught, and data or network errors are only logged here.
     */
    private void playRecord(LiveJson liveJson, boolean isFree) {
        if (liveJson == null || liveJson.record_id == null) {
            DebugLog.d("classInfoBean===00000000===走到这里就停了吗" );
            AppStateUtils.showToast(AppStateUtils.getString(R.string.can_open));
            return;
        }
        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this, new HttpCallback(this) {
            @Override
            public void onSuccessArray(JSONArray data) {
                super.onSuccessArray(data);
                try {
                    liveJson.video_url = data.getJSONObject(0).getString("url");
                    VideoPlayerActivity.startRecord(HomeLoadMoreActivity.this, liveJson, isFree);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDataError(int errCode, String msg, String errMsg) {
                super.onDataError(errCode, msg, errMsg);
                DebugLog.d("classInfoBean===00000000===" + msg);
            }

            @Override
            public void onNetFailing(String errMsg) {
                super.onNetFailing(errMsg);
                DebugLog.d("classInfoBean===00000000===" + errMsg.toString());
            }
        });
    }

    /**
     * Picks the token and school by login state, then requests the index with the offset sent as
     * text. For a logged-in user whose bean lookup throws, school stays "" and this.school keeps
     * its old value.
     */
    public void searchClasses(String searchType, String keyword, long offset) {
        String user_token;
        String school = "";
        if (App.getInstance().isLogin()) {
            user_token = App.getInstance().getToken();
            try {
                school = App.getInstance().getUserBean().getUsers_school();
                this.school = school;
            } catch (Exception e) {
                LogUtils.log(getClass().getName() + "==", "已经登录，搜索数据异常 e=" + e.toString());
            }
        } else {
            user_token = "";
            // A visitor with no visitorSchool gets school "" and leaves this.school unchanged;
            // with one, both take visitorSchool.school.
            if (App.visitorSchool == null) {
                school = "";
            } else {
                school = App.visitorSchool.school;
            }
            if (App.visitorSchool != null) {
                this.school = App.visitorSchool.school;
            }
        }

        // A visitor school "A" becomes "" here while useSchoolFilter is false; only the field
        // this.school keeps "A".
        school = !useSchoolFilter ? "" : school;
        LogUtils.logObject("----school----", school);
        NetRequest.getInstance().getIndex(searchType, String.valueOf(offset), school, keyword, user_token, this, new HttpCallback(this) {
            @Override
            public void onNetFailing(String errMsg) {
                super.onNetFailing(errMsg);
                LogUtils.log(getClass().getName() + "==", "搜索数据 onNetFailing =" + errMsg);
                HomeLoadMoreActivity.this.hideLoading();
            }

            @Override
            public void onDataError(int errCode, String msg, String errMsg) {
                super.onDataError(errCode, msg, errMsg);
                LogUtils.log(getClass().getName() + "==", "搜索数据 onDataError =" + errCode);
                HomeLoadMoreActivity.this.hideLoading();
            }

            @Override
            public void onSuccessArray(JSONArray data) {
                super.onSuccessArray(data);
                try {
                    // Expects the first element to be an object holding a "list" array; anything
                    // else throws JSONException, which is logged and leaves liveList and
                    // currentLive as they were.
                    JSONArray jsonArray = data.getJSONObject(0).getJSONArray("list");
                    liveList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<LiveJson>>() {
                    }.getType());
                    if (liveList != null && liveList.size() > 0) {
                        // The loop keeps only the last item: a three-item list leaves currentLive
                        // at index 2, and an empty list leaves it unchanged.
                        for (int i = 0; i < liveList.size(); i++) {
                            currentLive = liveList.get(i);
                        }
                    }
                } catch (JSONException e) {
                    LogUtils.log(getClass().getName() + "==", "搜索数据 解析异常 e =" + e.toString());
                }
            }
        });
    }

    /**
     * The clicked view's id is passed on to ShareDialogHelper. Items whose is_live is not "1"
     * share with true; items with is_live "1" share with false and need a non-null UserBean; with
     * no currentLive nothing happens.
     */
    public void share(View view) {
        UserBean user = App.getInstance().getUserBean();
        boolean is_live = currentLive != null && currentLive.is_live.equals("1");
        Logger.d((Object) ("view_getid" + view.getId()));
        if (!is_live && currentLive != null) {
            ShareDialogHelper.share(this, view.getId(), ShareContentBuilder.build(currentLive), currentLive.subject, true);
        } else if (is_live && user != null && currentLive != null) {
            ShareDialogHelper.share(this, view.getId(), ShareContentBuilder.build(currentLive), currentLive.subject, false);
        }
    }

}
