/*
 * Shows a class's web introduction inside a popup and turns actions the page sends over the JS
 * bridge into native steps: buying, opening a detail web page, joining a live class or playing a
 * recorded lesson. A caller first loads a page through loadWebPage or loadWebPageWithId, or
 * through the showCourseUrl and showIntroUrl wrappers. Each load replaces the web view and stores
 * entrance, shareSource, shareUrl and possibly courseId, and later clicks and bridge calls read
 * these. The entrance field picks the branch in openLiveClass, getEntranceCode and the audition
 * click. Requests go through NetRequest with this popup as tag, so onDestroy can cancel them, and
 * one shared ProgressDialog is opened by showLoading and cleared by hideLoading. Recorded playback
 * is a two-request chain: fetchLiveInfo finds a record_id, playRecordVideo turns it into a URL,
 * and switchingClass, set before the chain starts, decides whether a close event is posted first.
 */
package com.beldavex.sam.ui.live.classInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import api3.NetRequest;
import com.beldavex.sam.bean.ClassBean;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.bean.MyBean.ClassIntroBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.bean.home.HomeAllTypeBean;
import com.beldavex.sam.bean.sam.CourseDetailBean;
import callback.HttpCallback;
import json.GsonHelper;
import com.beldavex.sam.now.ui.entity.SamHomeBannerEntity;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.beldavex.sam.ui.main.DetailWebActivity;
import com.beldavex.sam.utils.LogUtils;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.AnalyticsUtils;
import com.beldavex.sam.utils.ToastUtil;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.DialogUtil;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.widget.MyWebViewForHome;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The constructor finds every view by id right after super(), so the layout from
 * onCreateContentView must hold all those ids.
 */
public class LeftPopupWindowNowH5 extends BasePopupWindow {


    private static final String TAG = "LeftPopupWindow";

    private ImageView closeIconTop;

    private TextView titleView;

    private MyWebViewForHome webView;

    private LinearLayout container;

    private RelativeLayout buyLayout;

    private TextView priceView;

    private ImageView closeButton;

    private TextView shareView;

    private TextView auditionView;

    private ImageView backButton;

    private View dividerLine;

    private TextView progressView;

    /**
     * Set by setClassInfo and showBanner, and read by the buy-area click and the price click;
     * while it is empty the buy-area click only notifies closeListener.
     */
    private String classId;

    private boolean isLive;

    /**
     * Set on each page load: a fixed share base when a course id is appended to the URL, otherwise
     * the loaded URL itself.
     */
    private String shareUrl;

    /**
     * Written only when a page is loaded with isAddUid true, so after an intro-only load it keeps
     * its earlier value; it travels in share and GotoLiveSam events.
     */
    private String courseId;

    private LiveJson liveJson;

    private Activity activity;

    private Gson gson;

    /**
     * Created lazily by showLoading and set back to null by hideLoading once dismissed, so the
     * next showLoading builds a fresh dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Set to true only when the user confirms the go-to-other-class dialog, and reset to false on
     * the direct paths; playRecordVideo reads it to decide whether to post the close event before
     * playback.
     */
    private boolean switchingClass = false;

    private int mKind;

    /**
     * Filled from is_pay by loadCourseInfo; the price click opens payment only for "0", so while
     * it is still null the click takes the other branch.
     */
    private String payStatus;

    private String shareSource = "";

    /**
     * 2 (the default) shares as a class, 1 as class-more, and any other value as a banner, which
     * also logs an analytics event.
     */
    private int shareType = 2;

    /**
     * One of the Event.PayAndClose entrance codes, stored by the page loaders and used to choose
     * branches for bridge calls and clicks.
     */
    private int entrance;

    private String bannerText = "";

    /**
     * Set only by showBanner; with the home web buy entrance the audition click reads its class
     * id, so showBanner has to run before that click can work.
     */
    private SamHomeBannerEntity banner;

    private CourseDetailBean courseDetail;

    /**
     * Notified by the buy-area click before the class detail request starts.
     */
    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener closeListener;

    /**
     * Set by loadWebPage only and forwarded in every share event; loadWebPageWithId leaves it as
     * it was.
     */
    HomeAllTypeBean.ClassInfoBean classInfo;

    public LeftPopupWindowNowH5(Activity context) {
        super(context);
        this.activity = context;
        gson = new Gson();
        closeIconTop = (ImageView) findViewById(R.id.iv_class_pop_close);
        dividerLine = findViewById(R.id.v_line);
        titleView = (TextView) findViewById(R.id.tv_class_pop_cn);
        // Cleared so the title view shows nothing until a page load supplies a title.
        titleView.setText("");
        container = (LinearLayout) findViewById(R.id.ll_class_info);
        progressView = (TextView) findViewById(R.id.tv_popup_progress);
        closeButton = (ImageView) findViewById(R.id.iv_class_pop_close);
        shareView = (TextView) findViewById(R.id.tv_share);
        auditionView = (TextView) findViewById(R.id.tv_audition);
        backButton = (ImageView) findViewById(R.id.iv_back);
        priceView = (TextView) findViewById(R.id.tv_left_popup_price);
        // closeIconTop and closeButton are looked up by the same id, so setTitleVisible hiding
        // closeIconTop also hides the view whose click dismisses the popup.
        AppStateUtils.applyTextStyle(priceView, true);
        buyLayout = (RelativeLayout) findViewById(R.id.rl_left_layout);
        // Called only after every view is found, since the listeners it sets dereference those
        // fields.
        bindClickListeners();
        // Touching outside does not dismiss; only the close and back buttons, payment or a direct
        // dismiss() call close the popup.
        setAllowDismissWhenTouchOutside(false);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_left_menu_now_h5);
    }


    /**
     * Asks the server for the course detail to learn whether the user has paid, and rewrites the
     * price text set earlier by setClassInfo. Example: price "99" and is_pay "0" give "99", a
     * newline, then the enroll label; any other is_pay shows the enrolled text with no price.
     */
    private void loadCourseInfo(String courseId, final String price) {
        String uid = App.getInstance().getUid();
        String token = App.getInstance().getToken();
        // The dialog cannot be cancelled by the user, so each callback below has to hide it, which
        // is why both failure paths call hideLoading.
        showLoading(AppStateUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().getCourseDetail(
                courseId,
                uid,
                token,
                this,
                new HttpCallback(activity) {
                    @Override
                    public void onError(int errorCode, String message, String jsonBuf) {
                        super.onError(errorCode, message, jsonBuf);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        hideLoading();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(JSONObject obj) {
                        super.onSuccess(obj);
                        try {
                            hideLoading();
                            // A missing or unparsable "info" throws and is caught below; a null
                            // bean returns early and leaves payStatus and the price text
                            // unchanged.
                            courseDetail = GsonHelper.fromJson(obj.getString("info"), CourseDetailBean.class);
                            if (null == courseDetail) {
                                return;
                            }
                            payStatus = courseDetail.getIs_pay();
                            DebugLog.print("mIs_pay==========>" + payStatus);
                            if ("0".equals(payStatus)) {
                                priceView.setText(price + "\n" + getStringRes(R.string.string_baoming_ruxue));
                            } else {
                                priceView.setText("已入学");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

    }

    /**
     * Switches the header from title to buy mode: the title goes away and the price and buy area
     * appear. A buy-area click then notifies closeListener and, if classId is set, requests the
     * class detail.
     */
    public void setupBuyButton() {
        if (AppStateUtils.isVisible(titleView)) {
            titleView.setVisibility(View.GONE);
        }
        if (!AppStateUtils.isVisible(priceView)) {
            priceView.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.VISIBLE);
        }
        buyLayout.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
            if (TextUtils.isEmpty(classId)) {
                return;
            }
            showDetailClass(classId);
        });
    }

    /**
     * Keeps the banner for share events and the audition click and takes its class id for
     * purchase. Because other is empty here, the price text becomes the enroll label with no
     * price.
     */
    public void showBanner(SamHomeBannerEntity banner) {
        classId = banner.getClass_id();
        String other = "";
        this.banner = banner;
        if (TextUtils.isEmpty(other)) {
            priceView.setText(getStringRes(R.string.string_baoming_ruxue));
        } else {
            priceView.setText(getStringRes(R.string.string_baoming_ruxue));
        }

    }

    /**
     * Sets the price text at once; for non-teachers the course detail request then runs and its
     * callback can overwrite this text. Teachers skip the request, so payStatus stays unset for
     * them, but their price click is stopped by the teacher check anyway.
     */
    public void setClassInfo(@NonNull String price, @NonNull String classId) {
        this.classId = classId;
        if (!AppStateUtils.isTeacher()) {
            loadCourseInfo(classId, price);
        }

        // An empty price shows only the enroll label; otherwise the price sits above the label on
        // its own line.
        if (TextUtils.isEmpty(price)) {
            priceView.setText(getStringRes(R.string.string_baoming_ruxue));
        } else {
            priceView.setText(price + "\n" + getStringRes(R.string.string_baoming_ruxue));
        }

    }

    private String getStringRes(int resId) {
        return activity.getString(resId);
    }

    public void setAuditionVisible(boolean visible) {
        if (visible) {
            auditionView.setVisibility(View.VISIBLE);
        } else {
            auditionView.setVisibility(View.GONE);
        }
    }

    /**
     * Read when the share view is clicked, so it only affects shares that happen after this call.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setBannerText(String text) {
        this.bannerText = text;
    }

    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The title and divider line always change together, and the top close icon takes the opposite
     * state; each change is guarded by AppStateUtils.isVisible.
     */
    public void setTitleVisible(boolean visible) {
        if (visible) {
            if (!AppStateUtils.isVisible(titleView)) {
                dividerLine.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }
            if (AppStateUtils.isVisible(closeIconTop)) {
                closeIconTop.setVisibility(View.GONE);
            }

        } else {
            if (AppStateUtils.isVisible(titleView)) {
                titleView.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
            if (!AppStateUtils.isVisible(closeIconTop)) {
                closeIconTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both the close and back buttons just dismiss. The share event takes whatever courseId,
     * shareUrl, shareSource, classInfo and banner the most recent load and setters left behind.
     */
    private void bindClickListeners() {

        closeButton.setOnClickListener(v -> dismiss());

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareType == 2) {
                    EventBusUtils.post(new Event.OpenShareNew(Event.OpenShare.OPEN_SHARE_CLASS_TYPE, courseId, shareUrl, shareSource, classInfo, banner));
                } else if (shareType == 1) {
                    EventBusUtils.post(new Event.OpenShareNew(Event.OpenShare.OPEN_SHARE_CLASS_MORE, courseId, shareUrl, shareSource, classInfo, banner));
                } else {
                    EventBusUtils.post(new Event.OpenShareNew(Event.OpenShare.OPEN_SHARE_BANNER, courseId, shareUrl, shareSource, classInfo, banner));
                    AnalyticsUtils.onEvent("event_class_info_share");

                }
            }
        });


        auditionView.setOnClickListener(v -> {
            // For the home web buy entrance, plays the sample lesson of the banner's class, which
            // needs showBanner to have been called; every other entrance posts a GotoLiveSam event
            // with the stored courseId.
            if (entrance == Event.PayAndClose.Entrace_home_web_buy) {

                playSampleLesson(banner.getClass_id());
                AnalyticsUtils.onEvent("event_test_listening_class_by_banner");
            } else {
                EventBusUtils.post(new Event.GotoLiveSam(Event.GotoLiveSam.GOTO_LIVE, courseId, shareSource));
            }
        });
        backButton.setOnClickListener(v -> dismiss());
        priceView.setOnClickListener(v -> {
            // Teachers get a toast saying online purchase is not available. For others, pay status
            // "0" opens payment for classId and dismisses the popup, and any other value, null
            // included, shows an already-purchased toast.
            if (AppStateUtils.isTeacher()) {
                ToastUtil.show("老师账号不支持在线购买");
            } else {
                if ("0".equals(payStatus)) {
                    ClassNavigator.openPayment(getContext(), classId);
                    dismiss();
                } else {
                    ToastUtil.show("该课程您已购买");
                }
            }


        });
    }

    /**
     * Course mode: the course id is appended to the URL, the share URL becomes the fixed course
     * share base, and no title is shown.
     */
    public void showCourseUrl(String courseId, String url, int entrance, String shareSource, HomeAllTypeBean.ClassInfoBean classInfo) {
        String title = "";
        loadWebPage(courseId, url, title, true, entrance, true, shareSource, classInfo);
    }

    /**
     * Intro mode: the URL is loaded as given, becomes the share URL, and the title is shown if it
     * is non-empty.
     */
    public void showIntroUrl(String title, String url, int entrance, String shareSource, HomeAllTypeBean.ClassInfoBean classInfo) {
        loadWebPage("", url, title, false, entrance, false, shareSource, classInfo);
    }

    /**
     * A null json leaves isLive unchanged; otherwise only is_live "1" makes it true.
     */
    public void setLiveJson(LiveJson json) {
        this.liveJson = json;
        if (json != null) {
            if (json.is_live.equals("1")) {
                isLive = true;
            } else {
                isLive = false;
            }
        }

    }

    /**
     * shareSource, entrance and classInfo are stored before the URL check, so a call with an empty
     * URL still changes what later shares and bridge calls use.
     */
    public void loadWebPage(String courseId, String url, String title, boolean islive, int entrance, boolean isAddUid, String shareSource, HomeAllTypeBean.ClassInfoBean classInfo) {
        this.shareSource = shareSource;
        this.entrance = entrance;
        this.classInfo = classInfo;
        LogUtils.log(this.getClass().getName()+"==", "urlurlurlurlurl=" + url + "--addUid=" + isAddUid);
        LogUtils.log(this.getClass().getName()+"==", "urlurlurlurlurltitle=" + title);

        // An empty URL returns here and leaves the current web view and page as they are.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An empty title leaves the title view in its previous state instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // The previous web view is destroyed and removed, so the container never holds more than
        // one web view and the old page's bridge handler goes with it.
        if (webView != null) {
            AppStateUtils.destroyWebView(webView);
            container.removeAllViews();
        }
        webView = new MyWebViewForHome(activity);
        container.addView(webView);
        // Settings are applied before loadUrl so the first load already uses them.
        webView.initSettings();
        // The id is appended as is, so the URL must already end where the id belongs. Example: url
        // ending in "id=" and courseId "42" loads a URL ending in "id=42".
        if (isAddUid) {
            webView.loadUrl(url + courseId);
            LogUtils.log(this.getClass().getName()+"==", "urlurlurlurlurltitle000====" + title);
            LogUtils.log(this.getClass().getName()+"==", "urlurlurlurlurltitle0001111====" + url+courseId);

            shareUrl = "http://share.example/show/online/course?";
            this.courseId = courseId;
        } else {
            webView.loadUrl(url);
            shareUrl = url;
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (null == progressView) {
                    return;
                }
                // At 100 the bar is hidden; below that its width is scaled to the screen width.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = progressView.getLayoutParams();
                    // Multiplying before dividing keeps integer precision. Example: a 1080 px
                    // screen at 40 percent gives 1080 * 40 / 100 = 432 px.
                    params.width = App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels * newProgress / 100;
                    progressView.setLayoutParams(params);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });


        // Handles calls that the page makes through the JS bridge
        webView.registerHandler("webIntro", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback<Object> function) {
                // Payloads whose text has no "method" substring are dropped; the rest are parsed
                // into ClassIntroBean, and a method name that matches no case does nothing.
                String payload = data.toString();
                Log.d("data.toString", "data------>" + payload);
                LogUtils.logObject(TAG, " 网页调用app：" + payload);
                if (!payload.contains("method")) {
                    return;
                }
                ClassIntroBean introBean = gson.fromJson(payload, ClassIntroBean.class);
                // "pay" opens class detail for the given class, "detailWeb" opens the detail web
                // screen, and "live" and "record" go to openLiveClass with the live flag set to
                // true or false.
                switch (introBean.method) {
                    case "pay":
                        showDetailClass(introBean.classId);
                        break;
                    case "detailWeb":
                        openDetailWeb(introBean);
                        break;
                    case "live":
                        openLiveClass(introBean, true);
                        break;
                    case "record":
                        openLiveClass(introBean, false);
                        break;
                }


            }


        });
    }

    /**
     * Works the same way as loadWebPage, but the appended id is the courseId argument and
     * classInfo is not updated, so shares keep the classInfo from an earlier loadWebPage.
     */
    public void loadWebPageWithId(String classId, String url, String title, boolean islive, int entrance, boolean isAddUid, String shareSource, String courseId) {
        this.shareSource = shareSource;
        this.entrance = entrance;
        LogUtils.log(this.getClass().getName()+"==", "urlurlurlurlurl=" + url + "--addUid=" + isAddUid);
        LogUtils.log(this.getClass().getName()+"==", "urlurlurlurlurltitle=" + title);

        // An empty URL returns after shareSource and entrance have already been stored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // The old web view is destroyed and removed before the new one is added.
        if (webView != null) {
            AppStateUtils.destroyWebView(webView);
            container.removeAllViews();
        }
        webView = new MyWebViewForHome(activity);
        container.addView(webView);
        webView.initSettings();
        if (isAddUid) {
            // The courseId argument is what gets appended and then stored for share and
            // GotoLiveSam events.
            webView.loadUrl(url + courseId);
            LogUtils.log(this.getClass().getName()+"==", "urlurlurlurlurltitle000====" + title);
            LogUtils.log(this.getClass().getName()+"==", "urlurlurlurlurltitle0001111====" + url+classId);

            shareUrl = "http://share.example/show/online/course?";
            this.courseId = courseId;
        } else {
            webView.loadUrl(url);
            shareUrl = url;
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (null == progressView) {
                    return;
                }
                // Same progress rule: hidden at 100, otherwise width is screen width times
                // progress divided by 100.
                if (newProgress == 100) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = progressView.getLayoutParams();
                    params.width = App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels * newProgress / 100;
                    progressView.setLayoutParams(params);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });


        // Handles calls that the page makes through the JS bridge
        webView.registerHandler("webIntro", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback<Object> function) {
                // As above: no "method" substring means no action, and unknown methods fall
                // through the switch.
                String payload = data.toString();
                Log.d("data.toString", "data------>" + payload);
                LogUtils.logObject(TAG, " 网页调用app：" + payload);
                if (!payload.contains("method")) {
                    return;
                }
                ClassIntroBean introBean = gson.fromJson(payload, ClassIntroBean.class);
                switch (introBean.method) {
                    case "pay":
                        showDetailClass(introBean.classId);
                        break;
                    case "detailWeb":
                        openDetailWeb(introBean);
                        break;
                    case "live":
                        openLiveClass(introBean, true);
                        break;
                    case "record":
                        openLiveClass(introBean, false);
                        break;
                }


            }


        });
    }

    /**
     * Needs a signed-in user: an empty uid or "0" opens login and stops. The page's classId and
     * detailsId become classid and topic_id of a new LiveJson, and the popup's entrance decides
     * what happens next.
     */
    private void openLiveClass(ClassIntroBean introBean, boolean isJumpLive) {
        String uid = App.getInstance().getUid();
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            ClassNavigator.openLogin(activity);
            return;
        }
        LiveJson liveJson = new LiveJson();
        liveJson.classid = introBean.classId;
        liveJson.topic_id = introBean.detailsId;
        LogUtils.log(this.getClass().getName()+"==", "liveJson.classid = " + liveJson.classid + "--topic_id = " + liveJson.topic_id + "-- jumpLive=" + isJumpLive);

        // The hot entrance acts at once, either starting the live class or fetching the recording
        // with switchingClass false. The video live and record entrances ask for confirmation
        // first. Any other entrance does nothing.
        switch (entrance) {
            case Event.PayAndClose.Entrace_hot:
                if (isJumpLive) {
                    VideoPlayerActivity.startLive(activity, liveJson, false);
                } else {
                    switchingClass = false;
                    fetchLiveInfo(liveJson);
                }
                break;
            case Event.PayAndClose.Entrace_video_live:
            case Event.PayAndClose.Entrace_video_record:
                showGoToOtherClassDialog(isJumpLive, liveJson);
                break;
        }

    }

    // Maps the popup's entrance to the entrance code of the detail or intro page
    private int getEntranceCode(boolean isDetail) {
        // isDetail true gives the buy-type code used by showDetailClass, and false gives the
        // detail-type code used by openDetailWeb. Example: the hot entrance maps to
        // Entrace_hot_web_buy or Entrace_hot_web_detail. Entrances not listed, home web buy among
        // them, give -1.
        int code = 0;
        switch (entrance) {
            case Event.PayAndClose.Entrace_hot:
                code = isDetail ? Event.PayAndClose.Entrace_hot_web_buy : Event.PayAndClose.Entrace_hot_web_detail;
                break;
            case Event.PayAndClose.Entrace_video_live:
            case Event.PayAndClose.Entrace_video_record:
                code = isDetail ? Event.PayAndClose.Entrace_video_web_buy : Event.PayAndClose.Entrace_video_web_detail;
                break;
            default:
                code = -1;
                break;
        }
        return code;
    }

    /**
     * The dialog is not cancelable, so the user must choose OK or cancel. OK sets switchingClass
     * before either path, and cancel only closes the dialog.
     */
    private void showGoToOtherClassDialog(boolean isJumpLive, LiveJson liveJson) {
        DialogUtil.createConfirmDialog(activity, AppStateUtils.getString(R.string.go_to_other_class), false)
                .setPositiveButton(AppStateUtils.getString(R.string.OK), (dialog, which) -> {
                    switchingClass = true;
                    if (isJumpLive) {
                        // The close event is posted first, and the live screen starts 500 ms
                        // later.
                        EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                        AppStateUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                VideoPlayerActivity.startLive(activity, liveJson, false);
                            }
                        }, 500L);
                    } else {
                        // switchingClass is already true, so playRecordVideo will post the close
                        // event itself once it has the URL.
                        fetchLiveInfo(liveJson);
                    }
                })
                .setNegativeButton(AppStateUtils.getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Shows a loading dialog with the video-fetch message, then looks up live info by classid and
     * topic_id; error and failure only hide the dialog.
     */
    private void fetchLiveInfo(LiveJson live) {
        showLoading(AppStateUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(live.classid, live.topic_id, this, new HttpCallback(activity) {
            @Override
            public void onSuccessArray(JSONArray obj) {
                super.onSuccessArray(obj);
                LogUtils.log(TAG, "getClassLiveInfo:" + obj.toString());
                try {
                    // Only the first array element is used, and its record_id drives the next
                    // request. Success does not call hideLoading; the dialog stays up until
                    // playRecordVideo finishes.
                    String jsonString = obj.get(0).toString();
                    LogUtils.log(TAG, "getClassLiveInfo = " + jsonString);
                    LiveJson liveJson = gson.fromJson(jsonString, LiveJson.class);
                    playRecordVideo(liveJson);
                } catch (Exception e) {
                    // An empty array or an element that cannot be parsed throws, so the chain
                    // stops here with the dialog hidden and no video played.
                    e.printStackTrace();
                    hideLoading();
                }

            }

            @Override
            public void onError(int errorCode, String message, String jsonBuf) {
                super.onError(errorCode, message, jsonBuf);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                hideLoading();
            }
        });
    }

    /**
     * Turns the record_id into a playable URL taken from the first array element's "url" field and
     * starts playback. The loading dialog left open by fetchLiveInfo is hidden before parsing, so
     * a JSONException still leaves it closed.
     */
    private void playRecordVideo(final LiveJson live) {
        NetRequest.getInstance().getAliCdnRecord(live.record_id, this, new HttpCallback(activity) {
            @Override
            public void onError(int errorCode, String message, String jsonBuf) {
                super.onError(errorCode, message, jsonBuf);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                hideLoading();
            }

            @Override
            public void onSuccessArray(JSONArray obj) {
                super.onSuccessArray(obj);
                hideLoading();
                try {
                    String url = obj.getJSONObject(0).getString("url");
                    live.video_url = url;
                    // When the user confirmed switching classes, the close event goes out before
                    // playback starts; the playback call is the same on both branches.
                    if (switchingClass) {
                        EventBusUtils.post(new Event.CloseClassDetailFrontEvent(true));
                        VideoPlayerActivity.startPlayback(activity, live, false);
                    } else {
                        VideoPlayerActivity.startPlayback(activity, live, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Gets the class from info.class and opens its detail screen with the buy-type entrance code.
     * Unlike the live paths there is no login check, and the current uid is passed as it is.
     */
    private void showDetailClass(String classId) {
        showLoading(AppStateUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().showClass(App.getInstance().getUid(), classId, "", this, new HttpCallback(activity) {
            @Override
            public void onError(int errorCode, String message, String jsonBuf) {
                super.onError(errorCode, message, jsonBuf);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                LogUtils.log(TAG, "showDetailClass:" + obj);
                try {
                    hideLoading();
                    JSONObject jsonObject = obj.getJSONObject("info");
                    ClassBean classBean = gson.fromJson(jsonObject.getString("class"), ClassBean.class);
                    // This local variable hides the entrance field; the code is derived from the
                    // field, for example the video live entrance gives Entrace_video_web_buy.
                    int entrance = getEntranceCode(true);
                    LogUtils.logObject(TAG, "entrance=" + entrance);
                    ClassNavigator.openClassDetail(activity, classBean, entrance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requires a signed-in user like openLiveClass. It takes the class's sample_lesson as the
     * topic id and runs the recorded-video chain with switchingClass false.
     */
    private void playSampleLesson(String classId) {
        String uid = App.getInstance().getUid();
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            ClassNavigator.openLogin(activity);
            return;
        }
        showLoading(AppStateUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().showClass(uid, classId, "", this, new HttpCallback(activity) {
            @Override
            public void onError(int errorCode, String message, String jsonBuf) {
                super.onError(errorCode, message, jsonBuf);
                hideLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                LogUtils.log(TAG, "showDetailClass:" + obj);
                try {
                    // The dialog is hidden here and fetchLiveInfo opens a new one, so the chain
                    // shows two dialogs one after the other.
                    hideLoading();
                    JSONObject jsonObject = obj.getJSONObject("info");
                    ClassBean classBean = gson.fromJson(jsonObject.getString("class"), ClassBean.class);
                    // A null ClassBean stops the chain with the dialog already hidden.
                    if (null == classBean) {
                        return;
                    }
                    LiveJson liveJson = new LiveJson();
                    liveJson.classid = classId;
                    liveJson.topic_id = classBean.sample_lesson;
                    switchingClass = false;
                    fetchLiveInfo(liveJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The bridge bean is passed whole as an Intent extra, so it has to be serializable or
     * parcelable, together with the detail-type entrance code.
     */
    private void openDetailWeb(ClassIntroBean introBean) {
        Intent intent = new Intent(activity, DetailWebActivity.class);
        intent.putExtra("web_data", introBean);
        intent.putExtra("web_entrace", getEntranceCode(false));
        activity.startActivity(intent);
    }

    /**
     * An existing dialog is reused with its message and cancel flags updated. Every caller here
     * passes false, so neither back nor an outside touch can cancel it, and only hideLoading can.
     * Errors from creating or showing it are caught and printed.
     */
    private void showLoading(String msg, boolean touchClosable) {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtil.createProgressDialog(activity, msg);
            }
            // Guards against the dialog factory returning null, in which case nothing is shown.
            if (progressDialog != null) {
                progressDialog.setCancelable(touchClosable);
                progressDialog.setCanceledOnTouchOutside(touchClosable);
                progressDialog.setMessage(msg);
                progressDialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        // The field is cleared only when a showing dialog is dismissed; a dialog that exists but
        // is not showing stays in the field and is reused by the next showLoading.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        progressDialog.dismiss();
        progressDialog = null;
    }


    /**
     * The container null check makes a second call do nothing. The popup's requests, tagged with
     * it, are cancelled.
     */
    @Override
    public void onDestroy() {
        if (container != null) {
            OkGo.getInstance().cancelTag(this);
            // The web view is destroyed before the container's children are removed, and container
            // is then set to null, which is what the guard above checks.
            AppStateUtils.destroyWebView(webView);
            container.removeAllViews();
            container = null;
            // Any loading dialog still open is closed last so it does not outlive the popup.
            hideLoading();
        }
    }

    public interface OnSelectListener {
        void onSelect(String selectData);
    }

    private OnSelectListener selectListener;

    /**
     * Only stores the listener; the callback receives a string.
     */
    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
