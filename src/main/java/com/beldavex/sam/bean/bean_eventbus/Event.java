/*
 * Groups many small message types, each a public static nested class, whose instances carry data
 * from a sender to a receiver. Most are mutable holders whose public fields are set either by a
 * constructor or by direct assignment after creation. Several have no fields at all, so only their
 * type carries any meaning. String constants such as OPEN_SHARE_BANNER or GOTO_LIVE sit beside an
 * mEventMsg field, and int constant sets in Hybird, InputEvent, Record and PayAndClose name the
 * values for their int fields. The only shared state is those static constants; the outer class
 * itself holds nothing.
 */
package com.beldavex.sam.bean.bean_eventbus;

import com.beldavex.sam.bean.HomeClassBean;
import com.beldavex.sam.bean.MyBean.DetailsBean;
import com.beldavex.sam.bean.home.HomeAllTypeBean;
import com.beldavex.sam.now.ui.entity.SamHomeBannerEntity;

import java.io.Serializable;
import java.util.List;

public class Event {
    /**
     * The type of a payload is recorded in hybirdType as Type_JsToApp (100) or Type_AppToJs (101).
     * There is no constructor, so a new instance reads 0 there, which matches neither constant
     * until a sender assigns it.
     */
    public static class Hybird {
        public String HybirdData;
        public int hybirdType;
        public static final int Type_JsToApp = 100;//js传到app
        public static final int Type_AppToJs = 101;//app传给js
    }

    public static class GoLearFgt {


        public GoLearFgt(boolean goToLearnFgt) {
            mGoToLearnFgt = goToLearnFgt;
        }

        public boolean mGoToLearnFgt;
    }

    /**
     * Unlike OpenShare, which points at its target with an int index, this variant carries the
     * course id, a sample lesson string and the ClassInfoBean and banner entity objects
     * themselves. It defines no OPEN_SHARE_CLASS_MORE constant.
     */
    public static class OpenShareNew {
        public static String OPEN_SHARE_BANNER = "open_share_banner";
        public static String OPEN_SHARE_CLASS_TYPE = "open_share_class_type";

        /**
         * Each argument is stored as given with no checks, so any of the six fields may be null.
         */
        public OpenShareNew(String msg, String courseId, String loadUrl, String sampleLesson,
                            HomeAllTypeBean.ClassInfoBean classInfoBean, SamHomeBannerEntity bannerEntity) {
            mEventMsg = msg;
            course_id = courseId;
            mLoadUrl = loadUrl;
            this.sampleLesson = sampleLesson;
            mClassInfoBean = classInfoBean;
            homeBannerEntity = bannerEntity;
        }

        public String mEventMsg;
        public String course_id;
        public String mLoadUrl;
        public String sampleLesson;
        public HomeAllTypeBean.ClassInfoBean mClassInfoBean;
        public SamHomeBannerEntity homeBannerEntity;
    }

    /**
     * Identifies what to share by an int index together with a load URL and a share name, rather
     * than by passing objects.
     */
    public static class OpenShare {
        public static String OPEN_SHARE_BANNER = "open_share_banner";
        public static String OPEN_SHARE_CLASS_MORE = "open_share_class_more";
        public static String OPEN_SHARE_CLASS_TYPE = "open_share_class_type";

        public OpenShare(String msg, int index, String loadUrl, String shareName) {
            mEventMsg = msg;
            mIndex = index;
            mLoadUrl = loadUrl;
            mShareName = shareName;
        }

        public String mEventMsg;
        public int mIndex;
        public String mLoadUrl;
        public String mShareName;
    }

    /**
     * GotoLiveSam and GotoLive define GOTO_LIVE with identical text, so the message string alone
     * cannot tell them apart. They differ only by type and payload: a course id and sample lesson
     * here, an int index in GotoLive.
     */
    public static class GotoLiveSam {
        public static String GOTO_LIVE = "goto_live";

        public GotoLiveSam(String msg, String courseId, String sampleLesson) {
            mEventMsg = msg;
            course_id = courseId;
            sample_lesson = sampleLesson;
        }

        public String mEventMsg;
        public String course_id;
        public String sample_lesson;
    }

    public static class GotoLive {
        public static String GOTO_LIVE = "goto_live";

        public GotoLive(String msg, int index) {
            mEventMsg = msg;
            mIndex = index;
        }

        public String mEventMsg;
        public int mIndex;
    }

    public static class GotoStartLive {


        public GotoStartLive(boolean goLive) {
            this.goLive = goLive;
        }

        public boolean goLive;
    }

    public static class LoginBack {

    }

    /**
     * There is no constructor, so isRegister stays false unless the sender assigns it directly on
     * the instance.
     */
    public static class LoginSuccess {

        public boolean isRegister = false;
    }

    /**
     * The only type in this file that is Serializable and keeps its fields private behind getters
     * and setters. All three fields are Strings, so the whole object serializes. It declares no
     * serialVersionUID, so the runtime computes one from the class shape, and that value changes
     * if the fields change.
     */
    public static class HomeFragInfo implements Serializable {
        private String mCnTitle;

        /**
         * Arguments map in order to mCnTitle, mEnbTitle and id.
         */
        public HomeFragInfo(String cnTitle, String enbTitle, String idttt) {
            mCnTitle = cnTitle;
            mEnbTitle = enbTitle;
            id = idttt;
        }

        public String getCnTitle() {
            return mCnTitle;
        }

        public void setCnTitle(String cnTitle) {
            mCnTitle = cnTitle;
        }

        public String getEnbTitle() {
            return mEnbTitle;
        }

        public void setEnbTitle(String enbTitle) {
            mEnbTitle = enbTitle;
        }

        private String mEnbTitle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String id;
    }

    public static class ChangeType {
        public String type;

        public ChangeType(String type) {
            this.type = type;
        }
    }

    public static class OrderSel {
        public int position;

        public OrderSel(int position) {
            this.position = position;
        }
    }

    /**
     * Both the field initializer and the no-argument constructor give isEndLive the value true, so
     * only the boolean constructor, or a later direct assignment, can make it false.
     */
    public static class closeVisitorLogin {
        public closeVisitorLogin() {
            isEndLive = true;
        }

        public closeVisitorLogin(boolean endLive) {
            isEndLive = endLive;
        }

        public boolean isEndLive = true;
    }

    public static class closeLiveAct {

    }

    public static class firstLogin {

    }

    public static class closeLiveAndEvent {

    }

    /**
     * USERINFO_UPDATE is one possible value for mEventMsg, but the constructor stores whatever
     * string it receives without comparing it.
     */
    public static class UserInfoUpdateEvent {
        public static String USERINFO_UPDATE = "userinfo_update";

        public UserInfoUpdateEvent(String msg) {
            mEventMsg = msg;
        }

        public String mEventMsg;
    }

    /**
     * Pairs an int posotion with a HomeClassBean, both stored exactly as passed.
     */
    public static class ShowFragment {
        public ShowFragment(int posotion, HomeClassBean beanClass) {
            this.posotion = posotion;
            mBean = beanClass;
        }

        public int posotion;
        public HomeClassBean mBean;

    }

    public static class TestServer {

        public TestServer(boolean testServer) {
            isTestServer = testServer;
        }

        public boolean isTestServer;
    }

    /**
     * There is no constructor, so both flags start false and must be set directly on the instance.
     */
    public static class NewMessage {
        public boolean isHaveNewMessage;
        public boolean isFollow;
    }

    /**
     * Both strings stay null until assigned, since there is no constructor.
     */
    public static class AreaCodeEvent {
        public String country;
        public String areacode;
    }

    /**
     * 直播详情用的
     */
    public static class LiveViewPagerEvent {
        /**
         * FRAG_NOCHANGE (-1) lies outside the 0 to 2 range of the three page indexes, so it never
         * collides with one of them. fragmentPosition has no initializer, so a fresh event reads
         * 0, which is FRAG_TOPICS, not FRAG_NOCHANGE.
         */
        public static final int FRAG_TOPICS = 0;
        public static final int FRAG_DETALS = 1;
        public static final int FRAG_DETAILWEB = 2;
        public static final int FRAG_NOCHANGE = -1;

        public int fragmentPosition;
        public String mChangeDetailsTitle;
        public boolean changeTitle;//修改详情title
    }

    /**
     * 直播详情用的
     */
    public static class LiveTopicsEvent {
        public String topicsUrl;
        public String courseTitleCn;
        public String courseTitleEn;
    }

    /**
     * 直播详情用的
     */
    public static class LiveDetailsEvent {
        public String detailsId;
        public String topicsUrl;
        /**
         * Unlike the other fields, this one starts true, so a sender must clear it explicitly to
         * mark a click that is not the last one.
         */
        public boolean isLastClick = true;

        public String topicTitleEN;
        public String topicTitleCN;
        public String courseTitleCn;
        public String courseTitleEn;
    }

    /**
     * 直播详情用的
     */
    public static class LiveWebEvent {
        public String topicsUrl;
        public String detailsId;
        public String webUrl;
        public String topicTitleCN;
        public String topicTitleEN;
        public String detailTitle;
        public String detailTitleEn;
        public String detailWebUrl;
        public String courseTitleCn;
        public String courseTitleEn;

        public boolean isHybird;//是否是hybird链接
        public boolean isRefresh;//是否需要刷新页面
        /**
         * The explicit false matches Java's default, so isWeb behaves like the two flags above it.
         */
        public boolean isWeb = false;

        /**
         * The list is kept by reference, so later changes the sender makes to it are visible to
         * whoever holds this event. selectPosition starts at 0.
         */
        public List<DetailsBean.ResesBean> detailsData;
        public int selectPosition;
    }

    /**
     * 点击分类吧Type_id传回去对应的界面跳转
     */
    public static class CatagoryEvent {
        public String type_id;
        public String type_class;

        public CatagoryEvent(String type_id, String type_class) {
            this.type_id = type_id;
            this.type_class = type_class;
        }
    }

    /**
     * 搜索的event
     */
    public static class IndexSearchEvent {
        /**
         * With no constructor, keyword starts null, isReset starts false and fragment starts at 0.
         */
        public String keyword;
        public boolean isReset;
        public int fragment;
    }

    /**
     * 点击直播标签设置 里面的字体
     */
    public static class BarrageSetEvent {
        public boolean isGoTobarrageSet;//是否查看过设置

        public BarrageSetEvent(boolean isTobarrageSet) {

            isGoTobarrageSet = isTobarrageSet;
        }
    }

    /**
     * 修改了barrage的图片
     */
    public static class SiwtchPicEvent {
        public boolean switchPic;
    }

    /**
     * 输入框
     */
    public static class InputEvent {
        /**
         * sendType takes one of the values 100 to 105 and starts at 0, which is none of them.
         * textSize is a separate int, and no code here ties it to the Type_texsize constants.
         */
        public static final int Type_normal = 100;
        public static final int Type_pic = 101;
        public static final int Type_texsizeBig = 102;
        public static final int Type_texsizeMid = 103;
        public static final int Type_texsizeSma = 104;
        public static final int Type_URL = 105;
        public int sendType;
        public String msg;
        public int textSize;
    }

    public static class UnPayCountEvent {
        public int unPayCount;
    }

    public static class CloseMainEvent {
        public boolean close = false;
    }

    public static class LiveCloseClassIntroEvent {

    }

    /**
     * isPay stores the String payed ("1") or nopay ("0") rather than a boolean. Inside the
     * constructors, the parameter named payed shadows the static constant, so there the name
     * refers to the argument.
     */
    public static class DetailPayEvent {
        public String mClassId;
        public String sampleDetailsId;
        /**
         * Only the five-argument constructor sets goWeb and detailWebUrl; the other two leave them
         * false and null.
         */
        public boolean goWeb = false;
        public String isPay;
        public String detailWebUrl;

        public static final String payed = "1";
        public static final String nopay = "0";

        public String mUId;
        public boolean isHeadViewHide;
        public int entrace;

        public String avatar;

        /**
         * Leaves mUId and avatar null, goWeb and isHeadViewHide false, and entrace at 0.
         */
        public DetailPayEvent(String classId, String sampleId, String payed) {
            this.mClassId = classId;
            this.sampleDetailsId = sampleId;
            this.isPay = payed;
        }

        public DetailPayEvent(String classId, String sampleId, String payed, boolean web, String detailWebUrl) {
            this.mClassId = classId;
            this.sampleDetailsId = sampleId;
            this.isPay = payed;
            this.goWeb = web;
            this.detailWebUrl = detailWebUrl;
        }

        //带是否隐藏头部的属性
        public DetailPayEvent(String uid, String classId, String sampleId, String payed, boolean isHideHead, int entrace, String avatar) {
            // This constructor is the only one that sets mUId, isHeadViewHide, entrace and avatar.
            // It leaves goWeb false and detailWebUrl null.
            this.mUId = uid;
            this.mClassId = classId;
            this.sampleDetailsId = sampleId;
            this.isPay = payed;
            this.isHeadViewHide = isHideHead;
            this.entrace = entrace;
            this.avatar = avatar;
        }
    }

    /**
     * 关闭详情页面
     */
    public static class CloseClassDetailFrontEvent {
        public boolean finishVideo = true; //默认是完全finish

        /**
         * The only constructor always overwrites finishVideo, so the true initializer never
         * survives construction.
         */
        public CloseClassDetailFrontEvent(boolean cls) {
            finishVideo = cls;
        }
    }

    public static class PayAndCloseEvent {

        public PayAndCloseEvent(int entrace) {
            currEntrace = entrace;
        }

        public int currEntrace;
    }

    /**
     * The hundreds digit groups the codes: 1xx for order, 2xx for hot, 3xx for video and 4xx for
     * follow. Entrace_video_record is 3000, though, so a check like code / 100 == 3 misses it,
     * because 3000 / 100 is 30.
     */
    public static class PayAndClose {
        //订单列表进来的
        public static final int Entrace_order = 100;
        //论坛层进详情
        public static final int Entrace_hot = 200;
        public static final int Entrace_hot_web_buy = 201;
        public static final int Entrace_hot_web_detail = 202;
        public static final int Entrace_home_web_buy = 203;

        //直播界面进来的
        public static final int Entrace_video_live = 300;
        public static final int Entrace_video_live_buy = 303;
        public static final int Entrace_video_record = 3000;
        public static final int Entrace_video_web_detail = 302;
        public static final int Entrace_video_web_buy = 301;
        //动态跟踪
        public static final int Entrace_follow = 400;
        public static final int Entrace_follow_tea_toRecord = 401;
        public static final int Entrace_follow_stu_live = 402;
        public static final int Entrace_follow_stu_record = 403;
    }

    public static class PaySuccess {
        public PaySuccess(int action) {
            this.action = action;
        }

        public int action;
    }

    public static class PayToStopTimeEvent {
    }

    /**
     * NetErrorEvent, PrivateChatEvent, VideoEvent and DialogEvent have no constructor and no
     * constants of their own, so action starts at 0. VideoEvent's data array starts null and is
     * kept by reference.
     */
    public static class NetErrorEvent {
        public int action;
    }

    public static class PrivateChatEvent {
        public int action;
    }

    public static class VideoEvent {
        public int action;
        public String[] data;
    }

    public static class DialogEvent {
        public int action;
    }

    /**
     * Recording and playback actions use 700 to 705, while dialog response sits apart at 800. The
     * constructor sets only action, so time stays null until assigned.
     */
    public static class Record {
        public static final int ac_start_record = 700;//点击录制
        public static final int ac_stop_record = 701;//停止录制
        public static final int ac_play = 702;//开始播放
        public static final int ac_stop_play = 703;//停止播放
        public static final int ac_pause = 704;//暂停播放
        public static final int ac_save = 705;//保存
        public static final int ac_dialog_resolve = 800;//弹框响应
        public int action;
        public String time;

        public Record(int action) {
            this.action = action;
        }
    }

    public static class LiveDialogKeyBackEvent {

    }

    public static class UpdateEvent {
        public boolean isHaveNew;

        public UpdateEvent(boolean haveNew) {
            isHaveNew = haveNew;
        }
    }
}
