/*
 * Shows one home-page category as a list with an ad banner above it, and starts trial-lesson
 * playback and sharing when events arrive from the list. initView reads the category id and
 * registers for events. It then sends the category, banner and course-search requests, and their
 * HttpCallback subclasses feed the adapter, the banner and searchResults. A GOTO_LIVE event runs a
 * chain of requests: fetchLiveJson, then loadLiveDetails, then checkPurchase, then playLive, which
 * ends in playRecord or VideoPlayerActivity. The callbacks share one loading dialog.
 * dismissLoading2 closes that dialog and also ends the pull-to-refresh animation.
 */
package com.beldavex.sam.now.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldavex.sam.App;
import com.beldavex.sam.LanguageManager;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.bean.MyBean.DetailsBean;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.bean.home.HomeAllTypeBean;
import com.beldavex.sam.now.base.BaseMvpFragment;
import com.beldavex.sam.now.ui.entity.SamHomeBannerEntity;
import com.beldavex.sam.now.ui.home.adapter.samhome.CommonRecyclerAdapterViewType;
import com.beldavex.sam.now.util.BannerUtils;
import com.beldavex.sam.now.util.ListUtils;
import com.beldavex.sam.now.util.LiveNavigator;
import com.beldavex.sam.now.util.NavigationHelper;
import com.beldavex.sam.ui.AboutActivity;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.beldavex.sam.ui.live.classInfo.LeftPopupWindowNowH5;
import com.beldavex.sam.utils.AnalyticsUtils;
import com.beldavex.sam.utils.AppRouter;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.LogUtils;
import com.beldavex.sam.utils.ShareContentBuilder;
import com.beldavex.sam.utils.ShareDialogHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import api3.NetRequest;
import callback.HttpCallback;
import json.GsonHelper;
import json.JsonListParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTypeListFragment extends BaseMvpFragment {

    /**
     * Receives the parsed category list in HomeTypeCallback; each item's view type comes from its
     * show_type.
     */
    private CommonRecyclerAdapterViewType adapter;
    private List<HomeAllTypeBean> typeList;
    /**
     * Category id taken from the "id" argument and sent as a string when the category list is
     * requested.
     */
    private int typeId;
    /**
     * Filled by BannerCallback in the same order as the banner images, so a click position indexes
     * straight into this list.
     */
    private List<SamHomeBannerEntity> bannerEntities;
    @BindView(R.id.banner_home)
    Banner mBanner;
    @BindView(R.id.view_space)
    View mViewSpace;
    /**
     * Created lazily and reused by both showH5Popup and showBannerPopup, so each of them sets the
     * share type again on every show.
     */
    private LeftPopupWindowNowH5 popupWindowH5;
    private LeftPopupWindowNowH5 popupWindow;
    private List<LiveJson> searchResults;
    private boolean filterBySchool;
    private String schoolId;
    /**
     * Last school resolved by searchCourses, kept even when the search itself is sent without a
     * school filter.
     */
    private String school = "";
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout refreshLayout;
    private List<HomeAllTypeBean.ClassInfoBean> classInfoList = new ArrayList<>();
    @BindView(R.id.rv_all_course)
    RecyclerView rv_all_course;
    private int pageIndex = 0;

    /**
     * The id travels in the arguments bundle under "id", which initView reads back, so a fragment
     * recreated by the framework keeps its category.
     */
    public static HomeTypeListFragment newInstance(int typeId) {
        HomeTypeListFragment fragment = new HomeTypeListFragment();
        Bundle args = new Bundle();
        args.putInt("id", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_type;
    }


    /**
     * A missing arguments bundle leaves typeId at 0, and the category request then sends "0".
     */
    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            typeId = getArguments().getInt("id");
        }
        // Registration lets the @Subscribe handlers below receive list events; every instance in
        // the pager registers, so the handlers check visibility themselves.
        EventBusUtils.register(this);
        loadHomeTypes();
        initBanner();
        initAdapter();
        initRefreshLayout();
        schoolId = App.getInstance().getSchoolId();
        DebugLog.print("school_id0000====>" + schoolId);

        // Search type "1", an empty keyword and offset 0 ask for the first page of courses.
        searchCourses("1", "", 0);
    }

    private void initRefreshLayout() {
        //下拉刷新
        refreshLayout.setEnableLoadMore(false);//禁用加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHomeTypes();
            }
        });
    }

    private void initAdapter() {
        adapter = new CommonRecyclerAdapterViewType(getActivity());
        rv_all_course.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_all_course.setAdapter(adapter);
    }

    private void loadHomeTypes() {
        showLoading2("");
        NetRequest.getInstance().getIndexTypeClass(App.getInstance().getUid(), "" + typeId, this, new HomeTypeCallback(getActivity()));
    }

    /**
     * The ad request is sent before the banner is configured, and the images arrive later through
     * BannerCallback.
     */
    private void initBanner() {
        NetRequest.getInstance().getAdvertisement(getActivity(), new BannerCallback(getActivity()));
        BannerUtils.setup(mBanner);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click that comes before the ads have loaded, or after an empty response, does
                // nothing.
                if (ListUtils.isEmpty(bannerEntities)) {
                    return;
                }
                SamHomeBannerEntity bannerEntity = bannerEntities.get(position);
                // Type 1 opens the URL as a plain web page; any other type opens the H5 popup for
                // the banner's class id.
                if (bannerEntity.getType() == 1) {
                    NavigationHelper.openWebPage(getActivity(), AboutActivity.TYPE_WEB_PAGE, bannerEntity.getTitle(), bannerEntity.getUrl());
                    return;
                }
                showBannerPopup("http://app.example/show/online/course?course_id=", bannerEntity.getTitle(), bannerEntity, bannerEntity.getTitle(), true, bannerEntity.getClass_id());
            }
        });
    }

    public void showLoading2(String message) {
        showLoading(message);
    }

    /**
     * Every request callback uses this instead of dismissLoading, so a failed pull-to-refresh does
     * not leave the refresh header spinning.
     */
    public void dismissLoading2() {
        dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    //  h5 弹框
    private void showH5Popup(String classId, String url, String className, String price, String trial, HomeAllTypeBean.ClassInfoBean classInfo) {
        // The popup and its buy button are set up only on first use; later calls only reload the
        // page and show it again.
        if (popupWindowH5 == null) {
            popupWindowH5 = new LeftPopupWindowNowH5(getActivity());
            popupWindowH5.setupBuyButton();
        }
        popupWindowH5.loadWebPage(classId, url, className, false, Event.PayAndClose.Entrace_hot, true, trial, classInfo);
        // Share type 2 marks a class shared from the list; showBannerPopup sets 0 on the same
        // instance.
        popupWindowH5.setShareType(2);
        popupWindowH5.setClassInfo(price, classId);
        popupWindowH5.showPopupWindow();
    }

    private void showBannerPopup(String url, String title, SamHomeBannerEntity samHomeBannerEntity, String bannerText, boolean auditionVisible, String courseId) {
        if (popupWindowH5 == null) {
            popupWindowH5 = new LeftPopupWindowNowH5(getActivity());
            popupWindowH5.setupBuyButton();
        }
        // Unlike showH5Popup, this passes the login uid and the banner's course id instead of the
        // class id.
        popupWindowH5.loadWebPageWithId(App.getInstance().getLoginUid(), url, title, false, Event.PayAndClose.Entrace_home_web_buy, true, bannerText, courseId);
        popupWindowH5.showBanner(samHomeBannerEntity);
        popupWindowH5.setAuditionVisible(auditionVisible);
        popupWindowH5.setShareType(0);
        popupWindowH5.setBannerText(bannerText);
        popupWindowH5.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoLiveSam(Event.GotoLiveSam gotoLiveSam) {
        // every page is registered: only the page in front answers
        if (!isResumed() || !getUserVisibleHint()) {
            return;
        }
        // Only the GOTO_LIVE message starts playback: it first fetches the live record for the
        // course and sample lesson, then shows the loading dialog.
        if (gotoLiveSam.mEventMsg.equals(Event.GotoLiveSam.GOTO_LIVE)) {
            fetchLiveJson(gotoLiveSam.course_id, gotoLiveSam.sample_lesson);
            showLoading2("");
            AnalyticsUtils.onEvent("event_test_listening_class_by_home_list");
        }
    }

    /**
     * Fetches resource details for the sample lesson. A data error still goes on to playLive, and
     * a response without a parsable "info" object also falls back to playLive. Only a parsed
     * DetailsBean passes its bookid on to checkPurchase.
     */
    private void loadLiveDetails(final LiveJson liveJson) {
        NetRequest.getInstance().getResInfo(liveJson.sample_lesson, "1", this, new HttpCallback(getActivity()) {
            @Override
            public void onDataError(int errorCode, String strMsg, String strResult) {
                super.onDataError(errorCode, strMsg, strResult);

                dismissLoading2();
                playLive(liveJson);

            }

            @Override
            public void onObjectSuccess(JSONObject result) {
                super.onObjectSuccess(result);
                dismissLoading2();

                LogUtils.log(getTag(), "getDetails:公有课程全部资料：" + result);
                try {
                    DetailsBean detailsBeanInfo = new Gson().fromJson(result.getString("info"), DetailsBean.class);
                    checkPurchase(detailsBeanInfo.bookid, liveJson);
                } catch (Exception e) {
                    e.printStackTrace();
                    playLive(liveJson);
                }
            }
        });
    }

    /**
     * Playback starts once the language check calls back, whatever its success flag.
     */
    private void checkPurchase(String bookid, LiveJson liveJson) {
        LanguageManager.checkLanguageType(getActivity(), bookid, new LanguageManager.LanguageCallback() {
            @Override
            public void onLanguageChecked(boolean success) {
                dismissLoading2();
                playLive(liveJson);
            }
        });
    }

    /**
     * Does nothing unless AppStateUtils allows the click. Teachers and other users take mirrored
     * branches, and the other users' branch first saves the live record through AppRouter. In each
     * branch, is_live "0" means a recorded lesson, which needs a sample_lesson that is neither
     * empty nor "0". Any other is_live value opens the player, picking the overload by whether
     * classid is set.
     */
    private void playLive(LiveJson liveJson) {
        if (AppStateUtils.isClickAllowed()) {
            if (AppStateUtils.isTeacher()) {
                if ("0".equals(liveJson.is_live)) {
                    DebugLog.print("liveJson第二个====" + liveJson);
                    if (TextUtils.isEmpty(liveJson.sample_lesson) || "0".equals(liveJson.sample_lesson)) {
                        //试听课为空不能打开
                        AppStateUtils.showToast(AppStateUtils.getString(R.string.can_open));
                    } else {
                        playRecord(liveJson, false);
                    }
                } else {
                    if (!TextUtils.isEmpty(liveJson.classid)) {
                        VideoPlayerActivity.start(getActivity(), liveJson, false);
                    } else {
                        VideoPlayerActivity.start(getActivity(), liveJson, false, false);
                    }
                }
            } else {
                AppRouter.saveLive(liveJson);
                if ("0".equals(liveJson.is_live)) {
                    DebugLog.print("liveJson第一个====" + liveJson);
                    if (TextUtils.isEmpty(liveJson.sample_lesson) || "0".equals(liveJson.sample_lesson)) {
                        //试听课为空不能打开
                        AppStateUtils.showToast(AppStateUtils.getString(R.string.can_open));
                    } else {

                        // true here and false in the teacher branch is passed to the player as
                        // isLead.
                        playRecord(liveJson, true);
                    }

                } else {

                    if (!TextUtils.isEmpty(liveJson.classid)) {
                        VideoPlayerActivity.start(getActivity(), liveJson);
                    } else {
                        VideoPlayerActivity.start(getActivity(), liveJson, true, true);
                    }
                }
            }
        }
    }

    /**
     * Only the first element of the response array is used; an empty array throws inside the try,
     * so the dialog is closed and no playback starts.
     */
    private void fetchLiveJson(String course_id, String sampleLesson) {
        showLoading(AppStateUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(course_id, sampleLesson, getContext(), new HttpCallback(getContext()) {
            @Override
            public void onDataSuccess(JSONArray jsonArray) {
                super.onDataSuccess(jsonArray);
                try {
                    dismissDialog();
                    LiveJson live = GsonHelper.fromJson(jsonArray.get(0).toString(), LiveJson.class);
                    if (live != null) {
                        loadLiveDetails(live);
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onDataError(int errorCode, String strMsg, String strResult) {
                super.onDataError(errorCode, strMsg, strResult);
                dismissDialog();
            }

            @Override
            public void onNetFailing(String strResult) {
                super.onNetFailing(strResult);
                dismissDialog();
            }
        });
    }

    /**
     * Needs a record_id. The CDN request returns an array whose first object's "url" becomes
     * video_url before the player starts. A missing "url" or an empty array shows the can_open
     * toast instead.
     */
    private void playRecord(LiveJson liveJson, boolean isLead) {
        DebugLog.print("liveJson=====" + liveJson.toString());
        DebugLog.print("liveJson=====" + liveJson.record_id);
        if (liveJson != null && liveJson.record_id != null) {
            showLoading(AppStateUtils.getString(R.string.hot_getvideo), false);
            NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this, new HttpCallback(getActivity()) {
                @Override
                public void onDataError(int errorCode, String strMsg, String strResult) {
                    super.onDataError(errorCode, strMsg, strResult);
                    dismissLoading2();
                    DebugLog.print("errorCode======" + strMsg);

                }

                @Override
                public void onNetFailing(String strResult) {
                    super.onNetFailing(strResult);
                    dismissLoading2();
                    DebugLog.print("errorCode======" + strResult.toString());
                }

                @Override
                public void onDataSuccess(JSONArray jsonArray) {
                    super.onDataSuccess(jsonArray);
                    try {
                        dismissLoading2();
                        liveJson.video_url = jsonArray.getJSONObject(0).getString("url");
                        VideoPlayerActivity.startRecord(getContext(), liveJson, isLead);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppStateUtils.showToast(AppStateUtils.getString(R.string.can_open));
                    }
                }
            });
        } else {
            AppStateUtils.showToast(AppStateUtils.getString(R.string.can_open));
        }
    }

    /**
     * Read by share(); it starts as an empty LiveJson.
     */
    LiveJson currentLive = new LiveJson();


    /**
     * Only the visible page answers. The share link is built by appending query parameters
     * straight onto mLoadUrl, so that URL must already end in a query separator. For example,
     * schoolId "7" and course_id "12" append "school_id=7&course_id=12&share=true".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenShare(Event.OpenShareNew openShareNew) {
        if (!isResumed() || !getUserVisibleHint()) {
            return;
        }
        if (openShareNew.mEventMsg.equals(Event.OpenShareNew.OPEN_SHARE_CLASS_TYPE)) {
            // The class info is copied into a LiveJson for the share card, with the sample lesson
            // going into topic_id.
            HomeAllTypeBean.ClassInfoBean mClassInfoBean = openShareNew.mClassInfoBean;
            LiveJson live = new LiveJson();
            live.avatar_thumb = mClassInfoBean.getClass_thumb();
            live.user_nicename = mClassInfoBean.getUser_nickname();
            live.uid = mClassInfoBean.getUid();
            live.classid = mClassInfoBean.getId();
            live.topic_id = mClassInfoBean.getSample_lesson();
            DebugLog.print("url地址======" + live);
            LiveNavigator.showClassShare(getActivity(), mViewSpace, live, openShareNew.mLoadUrl + "school_id=" + schoolId + "&course_id=" + openShareNew.course_id + "&share=true");
            DebugLog.print("url地址======" + openShareNew.mLoadUrl + "school_id=" + school + "&course_id=" + typeId + "&share=true");
        } else if (openShareNew.mEventMsg.equals(Event.OpenShareNew.OPEN_SHARE_BANNER)) {
            LiveNavigator.showBannerShare(getActivity(), mViewSpace, null, openShareNew.mLoadUrl + "school_id=" + schoolId + "&course_id=" + openShareNew.course_id + "&share=true", openShareNew.sampleLesson, 0);
            DebugLog.print("url地址分享地址======" + openShareNew.mLoadUrl + "school_id=" + school + "&course_id=" + openShareNew.course_id + "&share=true");
        }
    }


    /**
     * Resolves the school and uid, then requests one page of courses. A logged-in user supplies
     * the uid and the school from the user bean, and a failure reading the bean is only logged. A
     * visitor sends an empty uid and uses visitorSchool when it exists. The parsed list goes into
     * searchResults.
     */
    public void searchCourses(String searchType, String keyword, long offset) {
        String school="";
        String uid="";
        //检查用户是否登录
        if (App.getInstance().isLogin()) {
            uid = App.getInstance().getLoginUid();
            //已登录，查询出用户学校
            try {
                school=App.getInstance().getUserBean().getUsers_school();
                this.school=school;
            } catch (Exception e) {
                LogUtils.log(getClass().getName() + "==", "已经登录，搜索数据异常 e=" + e.toString());
            }
        } else {
            if (App.visitorSchool != null) {
                school=App.visitorSchool.school;
            }
            if (App.visitorSchool != null) {
                this.school=App.visitorSchool.school;
            }
        }

        // Unless filterBySchool is true, the request is sent with an empty school, even though
        // this.school keeps the resolved value.
        if (filterBySchool == false) {
            school = "";
        }
        LogUtils.log("----school----", (Object) school);
        NetRequest.getInstance().getIndex(searchType, String.valueOf(offset), school, keyword, uid, this, new HttpCallback(getActivity()) {

            @Override
            public void onNetFailing(String strResult) {
                super.onNetFailing(strResult);
                LogUtils.log(getClass().getName() + "==", "搜索数据 onNetFailing =" + strResult);
                dismissLoading2();
            }

            @Override
            public void onDataError(int errorCode, String strMsg, String strResult) {
                super.onDataError(errorCode, strMsg, strResult);
                LogUtils.log(getClass().getName() + "==", "搜索数据 onDataError =" + errorCode);
                dismissLoading2();
            }

            @Override
            public void onDataSuccess(JSONArray jsonArray) {
                super.onDataSuccess(jsonArray);
                dismissLoading2();
                try {
                    // The courses sit under "list" in the first object of the response array.
                    JSONArray array = jsonArray.getJSONObject(0).getJSONArray("list");
                    searchResults = new Gson().fromJson(array.toString(), new TypeToken<List<LiveJson>>() {
                    }.getType());
                    LogUtils.log(getClass().getName() + "直播数据==", "直播数据 e =" + searchResults.toString());
                } catch (JSONException e) {
                    dismissLoading2();
                    LogUtils.log(getClass().getName() + "==", "搜索数据 解析异常 e =" + e.toString());
                }
            }
        });
    }

    /**
     * is_live "1" shares as live, with the final flag false, and only when a user bean exists; any
     * other value shares with the flag true.
     */
    public void share(View v) {
        UserBean userBean = App.getInstance().getUserBean();
        boolean isLive = currentLive.is_live.equals("1");

        com.orhanobut.logger.Logger.d((Object) ("view_getid" + v.getId()));
        if (!isLive && currentLive != null) {
            ShareDialogHelper.share(getActivity(), v.getId(), ShareContentBuilder.build(currentLive),
                    currentLive.subject, true);
        } else if (isLive && userBean != null && currentLive != null) {
            ShareDialogHelper.share(getActivity(), v.getId(), ShareContentBuilder.build(currentLive), currentLive.subject, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }

            if (popupWindowH5 != null) {
                if (popupWindowH5.isShowing()) {
                    popupWindowH5.dismiss();
                    popupWindowH5 = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the ad-list response. Parsing replaces bannerEntities and builds the picture URLs in
     * the same order for the banner. A parse exception leaves the banner showing what it had
     * before. Error and network-failure results get only the base handling.
     */
    private class BannerCallback extends HttpCallback {
        public BannerCallback(Context context) {
            super(context);
        }

        @Override
        public void onDataSuccess(JSONArray jsonArray) {
            super.onDataSuccess(jsonArray);
            try {
                bannerEntities = JsonListParser.parseList(jsonArray.toString(), SamHomeBannerEntity.class);
                List<String> picUrls = new ArrayList<>();
                // The index j keeps picture j on banner page j, which is the position
                // OnBannerClick uses to look up bannerEntities.
                for (int j = 0; j < bannerEntities.size(); j++) {
                    picUrls.add(bannerEntities.get(j).getPic());
                }
                mBanner.update(picUrls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDataError(int errorCode, String strMsg, String strResult) {
            super.onDataError(errorCode, strMsg, strResult);
        }

        @Override
        public void onNetFailing(String strResult) {
            super.onNetFailing(strResult);
        }
    }

    /**
     * Handles the category-list response and closes the loading state on success, data error or
     * network failure.
     */
    private class HomeTypeCallback extends HttpCallback {
        public HomeTypeCallback(Context context) {
            super(context);
        }

        @Override
        public void onDataSuccess(JSONArray jsonArray) {
            super.onDataSuccess(jsonArray);
            try {
                dismissLoading2();
                typeList = JsonListParser.parseList(jsonArray.toString(), HomeAllTypeBean.class);
                // An empty or unparsable response returns without calling setNewData, so a refresh
                // keeps the rows already shown.
                if (typeList == null || typeList.size() == 0) {
                    return;
                }
                // show_type 0, 1 and 2 are copied into the adapter's item type. Any other value
                // leaves the item type as parsed.
                for (int i = 0; i < typeList.size(); i++) {
                    if (typeList.get(i).getShow_type() == 0) {
                        typeList.get(i).setItemType(0);
                    }
                    if (typeList.get(i).getShow_type() == 1) {
                        typeList.get(i).setItemType(1);
                    }

                    if (typeList.get(i).getShow_type() == 2) {
                        typeList.get(i).setItemType(2);
                    }
                }
                adapter.setNewData(typeList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onDataError(int errorCode, String strMsg, String strResult) {
            super.onDataError(errorCode, strMsg, strResult);
            dismissLoading2();

        }

        @Override
        public void onNetFailing(String strResult) {
            super.onNetFailing(strResult);
            dismissLoading2();
        }
    }
}
