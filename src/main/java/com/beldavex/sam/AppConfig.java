/*
 * Holds the app's fixed server addresses, relative paths, storage keys and storage folders as
 * constants, plus mutable static fields shared across screens, and a singleton that reads and
 * writes a key-value Properties file in a private app directory. getInstance must run before any
 * instance method, because loadConfig and saveConfig find the file through the Context stored on
 * the first call. Every write method loads the whole file, changes it in memory and writes the
 * whole file back, so keys the caller did not touch are kept. getBookResUrlByCode maps a course
 * type code from CourseTypeCodes to one of the player page URLs built from webUrl and bookResPath.
 */
package com.beldavex.sam;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.ResourceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 *
 */
public class AppConfig {
    /**
     * Set only by the first getInstance call and never replaced; loadConfig and saveConfig call
     * getDir on it, so they fail if no Context was stored.
     */
    private Context appContext;

    /**
     * Created lazily by getInstance and then held for the life of the process.
     */
    private static AppConfig instance;
    public final static String webIntroTag = "webIntro";
    public final static String webCallbackTag = "webCallback";
    public final static String webCallTag = "webCall";
    public static final String emptyPath = "";
    // 上传地址
    public static final String uploadUrl = "http://upload.edu-platform.example";
    public static final String uploadHost = "upload.edu-platform.example";
    // 用于远程测试用
    public static final String testServerUrl = "http://test.edu-platform.example";
    /*************************** url路径 ********************************/
    // web端
    public static final String webUrl = "http://www.edu-platform.example";
    // SAM端
    public static final String samUrl = "http://app.edu-platform.example";
    /**
     * Relative paths; those ending in "=" end on an empty query parameter, so whatever is appended
     * becomes its value, e.g. schoolPath + "12" ends in "&id=12".
     */
    public static final String apiPublicPath = "/api/public/";
    public static final String teacherTestPath = "/index.php?a=test&m=Teacher&url=";
    public static final String aliPayNotifyPath = "/Appapi/Pay/notify_ali";
    public static final String aliPayClassNotifyPath = "/Appapi/Pay/notify_class_ali";
    public static final String courseHomeClassPath = "/index.php?m=teacher&a=courseHome&classId=";
    public static final String onlineCoursePath = "/show/online/course?course_id=";
    public static final String teacherIndexPath = "/index.php?m=Teacher&a=index&uid=";
    public static final String courseHomePath = "/index.php?m=teacher&a=courseHome&";
    public static final String teachingMaterialPath = "/index.php?m=Teacher&a=TeachingMaterial&url=";
    public static final String appRecommendPath = "/index.php?m=index&a=apprecommend";
    public static final String schoolPath = "/index.php?m=index&a=school1&id=";
    public static final String personalAppShowPath = "/personal/appshow";
    public static final String appTraitsPath = "/index.php?m=app&a=apptraits";
    public static final String appStudyPath = "/index.php?m=app&a=appstudy";
    public static final String teachingProvidePath = "/index/teachingProvide.html";
    public static final String teacherInPath = "/index/teacherIn.html";
    public static final String appFeaturePath = "/index/appfeature.html";
    public static final String appFeatureIndexPath = "index.php?m=index&a=appfeature";
    public static final String appHelpPath = "/index.php?m=index&a=apphelp";
    public static final String schoolIndexPath = "/index.php?m=index&a=school1&id=";
    public static final String teacherHomePath = "/index.php?m=Teacher&a=index&uid=";
    public static final String personalCourseIndexPath = "/index.php?m=Personal&a=Course_index&id=";

    public static final String changePlatformKey = "isChangePlatfrom";
    /**
     * Full HTTPS endpoints written out in full rather than built from samUrl, each ending in a /v1
     * segment.
     */
    public static final String appInfoUrl = "https://app.edu-platform.example/api/app/info/v1";
    public static final String sendCodeUrl = "https://app.edu-platform.example/api/sendCode/v1";
    public static final String registerUrl = "https://app.edu-platform.example/api/app/register/v1";
    public static final String loginUrl = "https://app.edu-platform.example/api/app/login/v1";
    public static final String verifyUrl = "https://app.edu-platform.example/api/app/verify/v1";
    public static final String resetPasswordUrl = "https://app.edu-platform.example/api/app/reset_password/v1";
    public static final String joinClassUrl = "https://app.edu-platform.example/api/app/usersJoinClass/v1";
    public static final String openLoginUrl = "https://app.edu-platform.example/api/app/user/open_login/v1";
    public static final String bindThirdUrl = "https://app.edu-platform.example/api/app/user/bind_third/v1";
    public static final String userInfoUrl = "https://app.edu-platform.example/api/app/user/info/v1";
    public static final String userBasicInfoUrl = "https://app.edu-platform.example/api/app/user/basic/info/v1";
    public static final String modifyUserInfoUrl = "https://app.edu-platform.example/api/app/user/info/modify/v1";
    public static final String valueZero = "0";
    public static final String valueOne = "1";
    public static final String valueThree = "3";
    public static final String protocolUrl = "http://app.edu-platform.example/htm/protocol.html";
    public static final String serviceUrl = "http://app.edu-platform.example/htm/service.html";
    public static String weChatAppId = "YOUR_WECHAT_APP_ID";

    // app用户名和密码
    public static final String consoleUserName = ResourceUtil.getValue("console_user_name");
    /**
     * These four values, like consoleUserName above, are fetched through ResourceUtil once, when
     * AppConfig is first initialized; later resource changes do not reach them.
     */
    public static final String consoleUserPassword = ResourceUtil.getValue("console_user_passworld");
    public static final String userName = ResourceUtil.getValue("user_name");
    public static final String userPassword = ResourceUtil.getValue("user_passworld");
    // 图片存储路径
    public static final String liveImageDir = Environment.getExternalStorageDirectory()
            + File.separator + "phoneLive" + File.separator + "live_img"
            + File.separator;
    /**
     * Storage folders are computed once at class initialization from the external storage root,
     * and each ends with a separator so a file name can be appended directly, e.g. downloadDir +
     * "a.mp3" gives <root>/phoneLive/download/a.mp3.
     */
    public static final String downloadDir = Environment.getExternalStorageDirectory()
            + File.separator + "phoneLive" + File.separator + "download"
            + File.separator;
    public static final String musicDir = Environment.getExternalStorageDirectory()
            + File.separator + "phoneLive" + File.separator + "music"
            + File.separator;

    /**
     * Passed to Context.getDir; the Properties file inside that directory is also named "config".
     */
    private final static String configDirName = "config";

    /**
     * Mutable statics shared by the whole process with no synchronization; every reader sees the
     * last value written from anywhere.
     */
    public static String cachedText = "";
    public static String currentText = "";
    public static String lastText = "";
    public static int currentState;
    public static int currentIndex;
    public static int currentCount;
    public static String sessionToken = "";
    /**
     * Resolved through AppStateUtils once, at class initialization, so it must be able to read
     * resources by then.
     */
    public static String defaultLocation = AppStateUtils.getString(R.string.location);
    public static String defaultPlayMode = "1";
    public static String defaultSpeed = "1";

    public static final String uniqueIdKey = "APP_UNIQUEID";
    public static final String tweetDraftKey = "KEY_TWEET_DRAFT";
    public static final String noteDraftKey = "KEY_NOTE_DRAFT";
    /**
     * The string values are what gets stored, so changing one, even its spelling, leaves values
     * saved under the old key unreachable.
     */
    public static final String firstStartKey = "KEY_FRIST_START";
    public static final String isPushKey = "is_push";
    //夜间模式key
    public final static String nightModeKey = "night_mode_switch";
    // 服务器切换key
    public final static String isTestServerKey = "is_test_server";
    public final static String cameraSwitchKey = "is_open_camera_intelligent_switching";


    //获取地址
    public static final String courseApiUrl = "http://course.edu-platform.example/open/api/";
    // 课本列表
    public static final String bookListApi = courseApiUrl + "book/getBookList2";
    // 获取toc内容
    public static final String viewTocApi = courseApiUrl + "book/viewToc";
    /**
     * Every course API constant is courseApiUrl plus a relative path, fixed at class load;
     * viewResApi, for example, is courseApiUrl followed by book/viewRes.
     */
    public static final String viewResApi = courseApiUrl + "book/viewRes";
    // 弹幕
    public static final String barrageDataApi = courseApiUrl + "book/barrageData";
    // 卡片
    public static final String cardApi = courseApiUrl + "res/getCard";
    // 更新卡片
    public static final String updateCardApi = courseApiUrl + "res/updateCard";
    // 故事
    public static final String storyApi = courseApiUrl + "res/getStory";
    // 更新故事
    public static final String updateStoryApi = courseApiUrl + "res/updateStory";
    // 情景对话
    public static final String dialogueApi = courseApiUrl + "res/getDialogue";
    // 更新情景对话
    public static final String updateDialogueApi = courseApiUrl + "res/updateDialogue";
    // 课文原文
    public static final String passageApi = courseApiUrl + "res/getPassage";

    // 课本列表
    public static final String getBookListMethod = "Live.getBookList";
    // 获取toc内容
    public static final String viewTocMethod = "Live.viewToc";
    /**
     * Each method name matches a URL constant above by operation, e.g. Live.getCard and
     * res/getCard.
     */
    public static final String getResInfoMethod = "Live.getResInfo";
    // 弹幕
    public static final String getBarrageDataMethod = "Live.getBarrageData";
    // 卡片
    public static final String getCardMethod = "Live.getCard";
    // 更新卡片
    public static final String updateCardMethod = "Live.updateCard";
    // 故事
    public static final String getStoryMethod = "Live.getStory";
    // 更新故事
    public static final String updateStoryMethod = "Live.updateStory";
    // 情景对话
    public static final String getDialogueMethod = "Live.getDialogue";
    // 更新情景对话
    public static final String updateDialogueMethod = "Live.updateDialogue";
    // 课文原文
    public static final String getPassageMethod = "Live.getPassage";

    //应用内标识名称
    public static final String appName = "learnapp";
    // 课程资源地址
    public static final String bookResViewUrl = "http://course.edu-platform.example/book/res/view/";
    /**
     * Both end in "/", so an appended id becomes the last path segment.
     */
    public static final String resCardViewUrl = "http://course.edu-platform.example/res/card/view/";
    //课程页面url
    public static final String bookResPath = "/Book/BookRes/";
    /**
     * Each player URL ends in "?", so a query string can be appended with no separator, e.g.
     * playSubjectJudgeUrl + "id=5"; these are the values getBookResUrlByCode returns.
     */
    public static final String playSubjectSelectUrl = webUrl + bookResPath + "playSubjectSelect?";
    public static final String playSubjectBlanksUrl = webUrl + bookResPath + "playSubjectBlanks?";
    public static final String playSubjectJudgeUrl = webUrl + bookResPath + "playSubjectJudge?";
    public static final String playSubjectQAUrl = webUrl + bookResPath + "playSubjectQA?";
    public static final String playSubjectComplexUrl = webUrl + bookResPath + "playSubjectComplex?";
    public static final String playReadArticleUrl = webUrl + bookResPath + "playReadArticle?";
    public static final String playReadTalkUrl = webUrl + bookResPath + "playReadTalk?";
    public static final String playTextEnglishUrl = webUrl + bookResPath + "playTextEnglish?";
    public static final String playTextChineseUrl = webUrl + bookResPath + "playTextChinese?";

    public static final String languageTypePath = "/api/user/languageType";

    /**
     * Non-final copies holding the same values as the final *Api constants; being mutable they can
     * be reassigned at runtime, while the *Api constants keep the values set at class load.
     */
    public static String viewTocUrl = courseApiUrl + "book/viewToc";
    // 卡片
    public static String cardUrl = courseApiUrl + "res/getCard";
    // 更新卡片
    public static String updateCardUrl = courseApiUrl + "res/updateCard";
    // 故事
    public static String storyUrl = courseApiUrl + "res/getStory";
    // 更新故事
    public static String updateStoryUrl = courseApiUrl + "res/updateStory";
    // 情景对话
    public static String dialogueUrl = courseApiUrl + "res/getDialogue";
    // 更新情景对话
    public static String updateDialogueUrl = courseApiUrl + "res/updateDialogue";
    // 课文原文
    public static String passageUrl = courseApiUrl + "res/getPassage";
    public static String viewResUrl = courseApiUrl + "book/viewRes";
    // 弹幕
    public static String barrageDataUrl = courseApiUrl + "book/barrageData";
    // 首页课本列表
    public static String bookListUrl = courseApiUrl + "book/getBookList2";


    // RTC授权服务器
    public static final String rtcAuthUrl = "http://rtc.vcloud.ks-live.com:6002/rtcauth";



    /**
     * Only the first call creates the instance and stores its Context; later calls ignore their
     * argument. The Context is held in a static field for the life of the process, so an
     * application Context avoids keeping a screen alive.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig();
            instance.appContext = context;

        }
        return instance;
    }

    /**
     * Reads Android's default SharedPreferences, a separate store from the Properties file handled
     * by loadConfig and saveConfig.
     */
    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 获取Preference设置
     *
     * @param key 键值
     * @return value
     */
    public String getConfigValue(String key) {
        // loadConfig returns an empty Properties when reading fails, so a missing file, an
        // unreadable file and an absent key all give null here.
        Properties props = loadConfig();
        if (null != props) {
            return props.getProperty(key);
        } else {
            return null;
        }
    }

    /**
     * 从文本加载配置Properties
     *
     * @return 加载到的Properties，读取失败时为空的Properties
     */
    public Properties loadConfig() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory when it does not
            // exist yet.
            File dirConf = appContext.getDir(AppConfig.configDirName, 0);
            fis = new FileInputStream(dirConf.getPath() + File.separator
                    + "config");
            // Every exception is swallowed, including FileNotFoundException before the first save,
            // so the caller gets an empty or partly loaded Properties and no error.
            props.load(fis);
        } catch (Exception e) {
        } finally {
            // Closing in finally releases the stream even after a failed load; errors from close
            // are ignored.
            if (null != fis) {
                try {
                    fis.close();
                } catch (Exception e) {

                }
            }
        }
        return props;
    }

    /**
     * 将Properties持久化存储
     *
     * @param props 保存properties
     */
    private void saveConfig(Properties props) {
        FileOutputStream fos = null;
        try {
            File dirConf = appContext.getDir(AppConfig.configDirName, 0);
            File conf = new File(dirConf, "config");
            // FileOutputStream truncates the file, so store replaces the entire contents with
            // exactly the pairs in props.
            fos = new FileOutputStream(conf);
            props.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            // The failure is only printed; callers of updateConfig, setConfigValue and
            // removeConfigValues are not told that the save failed.
            e.printStackTrace();
        } finally {
            // If opening the stream failed, fos is still null; the exception from close is caught
            // and ignored, like any other close error.
            try {
                fos.close();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 更新对应值
     *
     * @param ps K-V
     */
    public void updateConfig(Properties ps) {
        // Read-modify-write: keys in ps overwrite matching keys and all other keys are kept, e.g.
        // a file holding {a=1, b=2} plus ps {b=3, c=4} is saved as {a=1, b=3, c=4}.
        Properties props = loadConfig();
        props.putAll(ps);
        saveConfig(props);
    }

    /**
     * 设置配置信息
     *
     * @param key   键值
     * @param value 值
     */
    public void setConfigValue(String key, String value) {
        Properties props = loadConfig();
        // Properties extends Hashtable, so a null key or null value throws NullPointerException
        // here, before anything is saved.
        props.setProperty(key, value);
        saveConfig(props);
    }

    /**
     * 删除配置
     *
     * @param items 要删除的key
     */
    public void removeConfigValues(String... items) {
        // Keys that are not present are skipped silently; the file is rewritten even when nothing
        // was removed or items is empty.
        Properties props = loadConfig();
        for (String item : items) {
            props.remove(item);
        }
        saveConfig(props);

    }

    /*根据课程类型码选择课程url*/
    public static String getBookResUrlByCode(String typeCode) {
        // Stays empty for any code not listed below and for readOtherCodeA and readOtherCodeB, so
        // callers get "" rather than null when no player page matches.
        String url = "";
        // A String switch compares with equals after hashCode, so a null typeCode throws
        // NullPointerException.
        switch (typeCode) {
            // Three codes share the select page, e.g. "133" matches subjectSelectAltCode and
            // returns webUrl + "/Book/BookRes/playSubjectSelect?".
            case CourseTypeCodes.subjectSelectCode:
            case CourseTypeCodes.subjectSelectAltCode:
            case CourseTypeCodes.subjectSelectExtraCode:
                url = playSubjectSelectUrl;
                break;
            case CourseTypeCodes.subjectBlanksCode:
                url = playSubjectBlanksUrl;
                break;
            case CourseTypeCodes.subjectJudgeCode:
                url = playSubjectJudgeUrl;
                break;
            case CourseTypeCodes.subjectQaCode:
                url = playSubjectQAUrl;
                break;
            case CourseTypeCodes.subjectComplexCode:
                url = playSubjectComplexUrl;
                break;
            case CourseTypeCodes.readArticleCode:
            case CourseTypeCodes.readArticleAltCode:
                url = playReadArticleUrl;
                break;
            // These two codes break out without setting url, so they return "", the same as an
            // unknown code.
            case CourseTypeCodes.readOtherCodeA:
            case CourseTypeCodes.readOtherCodeB:
                break;
            case CourseTypeCodes.readTalkCode:
            case CourseTypeCodes.readTalkAltCode:
                url = playReadTalkUrl;
                break;
            case CourseTypeCodes.textChineseCode:
                url = playTextChineseUrl;
                break;
            case CourseTypeCodes.textEnglishCode:
                url = playTextEnglishUrl;
                break;
        }
        return url;
    }

    /**
     * Interface fields are implicitly public static final compile-time constants, which is what
     * lets getBookResUrlByCode use them as case labels; the values must stay distinct, because
     * duplicate case labels do not compile.
     */
    public interface CourseTypeCodes{
        /**
         * 课程TypeCode
         */
        String subjectSelectCode = "104";
        String subjectBlanksCode = "112";
        String subjectJudgeCode = "122"; //判断
        String subjectQaCode = "132";   //问答
        String subjectComplexCode = "134";
        String subjectSelectAltCode = "133";
        //read
        String readArticleCode = "210";
        String readArticleAltCode = "250";
        String readOtherCodeA = "220";
        String readOtherCodeB = "221";
        String readTalkCode = "230"; //对话
        String readTalkAltCode = "231";
        //text
        String textChineseCode = "300";
        String textEnglishCode = "301";
        String subjectSelectExtraCode = "400";
    }

    /**
     * An inner class that only holds constants; being compile-time constants, they are read as
     * LanguageCodes.chineseCode with no instance of the class or of AppConfig.
     */
    public class LanguageCodes{
        public static final String defaultLanguageCode = "default";//默认
        public static final String chineseCode = "zh"; //中文
        public static final String traditionalChineseCode = "zh-hant"; //繁体中文
        public static final String englishCode = "en"; //英文
        public static final String frenchCode = "fr"; //法语
        public static final String germanCode = "de"; //德语
        public static final String hindiCode = "hi"; //印地语
        public static final String italianCode = "it"; //意大利语
    }

    /**
     * In an interface, "public static" fields are also implicitly final, so the five request codes
     * are fixed, distinct, consecutive ints; sexMale and sexFemale are the values that go with the
     * sex key.
     */
    public interface EditKeys{
        String editType = "edit_type";
        String editDefault = "edit_default";
        String city = "city";
        String nickname = "nickname";
        String fullName = "fullName";
        String mobile = "mobile";
        String email = "email";
        String sex = "sex";
        String sexMale = "1";
        String sexFemale = "2";
        String weChat = "weChat";
        String facebook = "facebook";
        String qq = "qq";
        String twitter = "twitter";
        String link = "link";
        String weibo = "weibo";
        String skype = "skype";
        public static int requestCodeFirst = 1114;
        public static int requestCodeSecond = 1115;
        public static int requestCodeThird = 1116;
        public static int requestCodeFourth = 1117;
        public static int requestCodeFifth = 1118;
    }

    public interface ImageKeys{
        String showImageKey = "show_image";
        String redTitleLineKey = "redTitleLine";
        String bigImageKey = "big_image";
        String opKey = "op";
    }

    /**
     * delayMillis is 2000 milliseconds, i.e. two seconds.
     */
    public static final int pageSize = 20;
    public static final int maxLength = 500;
    public static final long delayMillis = 2000;
    public static final String languageKey = "language";
    /**
     * Like the other key strings, these values are stored as written, so their spelling must stay
     * as it is for earlier saved data to be found.
     */
    public static final String categoryTypeKey = "catagory_type";
    public static final String selectCategoryNameKey = "select_cata_type_name";
    public static final String selectCategoryTypeKey = "select_cata_type";
    public static final String tokenExpiredKey = "TOKEN_EXPIRED";
    public static final String lastSwitchDetailsKey = "last_switch_details_id";
    public static final String isLoginKey = "isLogin";
    // 弹出检测版本key
    public static final String hasNewVersionKey = "have_new_verson";
}
