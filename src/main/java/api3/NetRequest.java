/*
 * Builds and sends the app's HTTP API calls through OkGo. Each public method fills an HttpParams
 * with one endpoint's fields and hands it to one of a few private senders. Most calls add a
 * 'service' name and go to App.API_URL; others target a fixed path URL or an App URL constant. The
 * sender chooses GET or POST, applies the caller's tag and attaches one of three StringCallback
 * adapters that turn the response body into RequestCallback calls. ProgressInfoCallback passes
 * data.info as a JSONArray, RetDataCallback passes the whole data object, and ErrorCodeCallback
 * passes the raw body. The only shared state is the lazily created singleton and the App static
 * fields some methods read.
 */
package api3;

import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.PlatformDb;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.beldavex.sam.App;
import com.beldavex.sam.bean.GiftBean;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.LogUtils;

import callback.RequestCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Keeps no per-request state. Every method builds a fresh HttpParams, so one instance can serve
 * all callers and concurrent calls do not share parameters.
 */
public class NetRequest {

    /**
     * Set on the first getInstance call and returned unchanged by every later call.
     */
    private static NetRequest instance;
    public static final String TAG = "NetRequest";
    /**
     * The envelope's 'ret' must equal this after Integer.parseInt of its string form before
     * ProgressInfoCallback or RetDataCallback look inside data. Any other ret is reported through
     * onError with RET_FAILURE.
     */
    public static final int RET_SUCCESS = 200;
    /**
     * Code handed to onError when ret is not RET_SUCCESS, in place of the server's own ret. For
     * example, ret 500 with msg "busy" reaches the listener as onError(400, "busy", "").
     */
    public static final int RET_FAILURE = 400;

    /**
     * A data.code of this value makes both envelope parsers call onReLogin instead of onError or
     * onSuccess. It is compared as text, so it matches the string "700" or a JSON integer 700 read
     * through getString.
     */
    public static final String CODE_RELOGIN = "700";
    /**
     * Both envelope parsers call onSuccess only when data.code equals this. RetDataCallback also
     * assumes this value when data has no code at all.
     */
    public static final String CODE_OK = "0";


    /**
     * Double-checked creation. The outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both passed the outer test from each building an instance.
     */
    public static NetRequest getInstance(){
        if (instance == null){
            synchronized (NetRequest.class){
                if (instance==null){
                    instance = new NetRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Only the password is URL-encoded before it goes into params. The user name and the service
     * name are put as given.
     */
    public void loginUser(String userName,String password,Object tag, RequestCallback callback){
        HttpParams params = new HttpParams();
        try {
            params.put("service", "Login.userLogin");
            params.put("user_login", userName);
            // URLEncoder turns spaces into '+' and reserved characters into %XX escapes. For
            // example, the password "a b&c" is stored as "a+b%26c", and the server receives that
            // encoded text.
            params.put("user_pass", URLEncoder.encode(password, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch is not reached in practice. If
            // it were, the request would still be sent with the params put before the failure.
            e.printStackTrace();
        }
        // Calls to App.API_URL are told apart only by their 'service' param. The listener receives
        // data.info as a JSONArray through ProgressInfoCallback.
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 应用信息
    public void getAppInfo(String city_id, String province, String city, boolean isDomestic, Object tag, RequestCallback callback) {
        // Domestic callers send only the id. Otherwise the province and city names are sent, and
        // province must be non-null because contains is called on it.
        HttpParams params = new HttpParams();

        if (isDomestic) {
            params.put("id", city_id);
        } else {
            // If the province name contains any of these four city names, city is sent as an empty
            // string. For example, province "上海市" with city "上海市" sends city="".
            if (province.contains("北京") || province.contains("重庆") || province.contains("天津") || province.contains("上海")) {
                params.put("province", province);
                params.put("city", "");
            } else {
                params.put("province", province);
                params.put("city", city);
            }

        }
        // Sent as a GET, so params become the query string. The reply goes through
        // ProgressInfoCallback, whose onSuccess needs data.info to be a JSON array.
        sendRequest("https://app.example/api/app/info/v1", params, tag, callback, true);
    }

    // 获取验证码
    public void sendVerifyCode(String phone, String type, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        // Concatenating with "" turns a null type into the text "null" rather than leaving the key
        // out.
        params.put("type", "" + type);

        // postJsonRequest is a form POST that also splices the params into the URL. Despite its
        // name, no JSON body is built.
        postJsonRequest("https://app.example/api/sendCode/v1", params, tag, callback);

    }

    public void getUserInfo(String account, Object tag,
                            RequestCallback callback) {
        // Sent by sendObjectRequest as a plain POST without URL splicing. onSuccess receives the
        // whole data object, and an unparsable body arrives through onRawResult.
        HttpParams params = new HttpParams();
        params.put("phone", account);

        sendObjectRequest("https://app.example/api/app/user/info/v1", params, tag, callback, false);
    }

    // 注册
    public void register(String account, String pass, String code, String cityId, Object tag, RequestCallback callback) {
        // The password is sent as plain text, unlike loginUser, which URL-encodes it.
        HttpParams params = new HttpParams();
        params.put("phone", account);
        params.put("password", pass);
        params.put("code", code);
        // cityId travels under the key school_id, as in bindThirdAccount.
        params.put("school_id", cityId);
        sendObjectRequest("https://app.example/api/app/register/v1", params, tag, callback, false);
    }

    // 绑定第三方账号
    public void bindThirdAccount(String account, String uid, String pass, String cityId, Object tag, RequestCallback callback) {
        // The pass argument is sent under the key code, and cityId under school_id.
        HttpParams params = new HttpParams();
        params.put("phone", account);
        params.put("uid", uid);
        params.put("code", pass);
        params.put("school_id", cityId);
        sendObjectRequest("https://app.example/api/app/user/bind_third/v1", params, tag, callback, false);
    }

    // 登录
    public void loginByPhone(String account, String pass, Object tag, RequestCallback callback) {
        // Posted the same way as register and verifyCode. The reply reaches the listener as a data
        // object, or as onReLogin when data.code is "700".
        HttpParams params = new HttpParams();
        params.put("phone", account);
        params.put("password", pass);

        sendObjectRequest("https://app.example/api/app/login/v1", params, tag, callback, false);
    }

    // 校验验证码
    public void verifyCode(String phone, String code, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("code", code);

        // The plain POST through RetDataCallback means a reply without data.code counts as success
        // here.
        sendObjectRequest("https://app.example/api/app/verify/v1", params, tag, callback, false);
    }

    // 重置密码
    public void resetPassword(String phone, String pass, String uid, Object tag, RequestCallback callback) {
        // The uid argument is sent under the key token, not uid.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", pass);
        params.put("token", uid);

        sendObjectRequest("https://app.example/api/app/reset_password/v1", params, tag, callback, false);
    }

    // 第三方账号注册
    public void registerByThird(String unionid, String type, String mobile, String code, String avatar,
                                String nicename, Object tag, RequestCallback callback) {
        // All seven values go to Login.userRegByThird unencoded, including avatar and nicename.
        // The listener gets data.info as an array.
        HttpParams params = new HttpParams();
        params.put("service", "Login.userRegByThird");
        params.put("unionid", unionid);
        params.put("type", type);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("avatar", avatar);
        params.put("nicename", nicename);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 绑定手机号
    public void bindLoginInfo(String uid, String token, String mobile, String code, Object tag, RequestCallback callback) {
        // Pairs the uid and token with a mobile and code. Compare sendCodeForBind, which sends the
        // same identity fields without the code.
        HttpParams params = new HttpParams();
        params.put("service", "Login.bindLoginInfo");
        params.put("uid", uid);
        params.put("token", token);
        params.put("mobile", mobile);
        params.put("code", code);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    /**
     * Identifies the caller by unionid and type rather than by uid and token.
     */
    public void sendCodeByThirdReg(String unionid, String type, String mobile, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.sendCodeByThirdReg");
        params.put("unionid", unionid);
        params.put("type", type);
        params.put("mobile", mobile);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void sendCodeForBind(String uid, String token, String mobile, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.sendCodeForBind");
        params.put("uid", uid);
        params.put("token", token);
        params.put("mobile", mobile);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    /**
     * Unlike getCodeByMobile, areacode is always put, even when it is empty.
     */
    public void getCode(String mobile, String areaCode, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.getCode");
        params.put("mobile", mobile);
        params.put("areacode", areaCode);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    /**
     * The target account is named by user_login alone; no token is sent.
     */
    public void getResetCode(String userLogin, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.getResetCode");
        params.put("user_login", userLogin);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    /**
     * pass and code are sent unencoded, unlike findPassword, which URL-encodes its password
     * fields.
     */
    public void resetPass(String userLogin, String pass, String code, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.resetPass");
        params.put("user_login", userLogin);
        params.put("pass", pass);
        params.put("code", code);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    /**
     * Sends the same user_login and code keys as resetPass, but without the password.
     */
    public void checkResetCode(String userLogin, String code, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.checkResetCode");
        params.put("user_login", userLogin);
        params.put("code", code);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 注册(邀请码)
    public void registerWithInvitation(String userLogin, String pass, String pass2, String code,
                                       String invitationCode, Object tag, RequestCallback callback) {
        // Both passwords are sent as given; only registerUser and findPassword encode them for
        // Login.userReg-style calls.
        HttpParams params = new HttpParams();
        params.put("service", "Login.userReg");
        params.put("user_login", userLogin);
        params.put("user_pass", pass);
        params.put("user_pass2", pass2);
        params.put("code", code);
        params.put("invitation_code", invitationCode);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getUserLoginInfo(String uid, String token, Object tag, RequestCallback callback) {
        // Authenticated only by the uid and token pair; no other fields are sent.
        HttpParams params = new HttpParams();
        params.put("service", "Login.userLoginInfo");
        params.put("uid", uid);
        params.put("token", token);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void updateLoginPass(String uid, String token, String oldPass, String newPass, String newPass2,
                                Object tag, RequestCallback callback) {
        // The key names here are oldPass, newPass and newPass2 with raw values. updatePassword
        // uses a different service with the lower-case keys oldpass, pass and pass2, URL-encoded.
        HttpParams params = new HttpParams();
        params.put("service", "Login.updatePass");
        params.put("uid", uid);
        params.put("token", token);
        params.put("oldPass", oldPass);
        params.put("newPass", newPass);
        params.put("newPass2", newPass2);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void checkMobileBind(String mobile, Object tag, RequestCallback callback) {
        // Only the mobile is sent, with no user identity.
        HttpParams params = new HttpParams();
        params.put("service", "Login.checkMobileBind");
        params.put("mobile", mobile);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void bindThirdLoginInfo(String uid, String token, String unionid, String type, Object tag, RequestCallback callback) {
        // The unionid and type here identify the third-party account, while uid and token identify
        // the logged-in user.
        HttpParams params = new HttpParams();
        params.put("service", "Login.bindLoginInfoThird");
        params.put("uid", uid);
        params.put("token", token);
        params.put("unionid", unionid);
        params.put("type", type);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void unbindThirdLoginInfo(String uid, String token, String type, Object tag, RequestCallback callback) {
        // Needs only the type, not the unionid, to name the third-party account.
        HttpParams params = new HttpParams();
        params.put("service", "Login.unbindLoginInfoThird");
        params.put("uid", uid);
        params.put("token", token);
        params.put("type", type);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 找回密码
    public void findPassword(String userLogin, String pass, String pass2, String code, Object tag, RequestCallback callback) {
        // Both password fields are URL-encoded before being put, matching loginUser.
        HttpParams params = new HttpParams();
        try {
            params.put("service", "Login.userFindPass");
            params.put("user_login", userLogin);
            params.put("user_pass", URLEncoder.encode(pass, "UTF-8"));
            params.put("user_pass2", URLEncoder.encode(pass2, "UTF-8"));
            params.put("code", code);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 区号为空时不传
    public void getCodeByMobile(String mobile, String areaCode, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.getCode");
        params.put("mobile", mobile);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the areacode key out
        // entirely.
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areacode", areaCode);
        }
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getForgetCode(String mobile, Object tag, RequestCallback callback) {
        // Sends the mobile alone; the check step is checkForgetCode.
        HttpParams params = new HttpParams();
        params.put("service", "Login.getForgetCode");
        params.put("mobile", mobile);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void checkRegCode(String mobile, String code, Object tag, RequestCallback callback) {
        // checkRegCode and checkForgetCode send identical keys and differ only in the service
        // name.
        HttpParams params = new HttpParams();
        params.put("service", "Login.checkRegCode");
        params.put("mobile", mobile);
        params.put("code", code);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void checkForgetCode(String mobile, String code, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Login.checkForgetCode");
        params.put("mobile", mobile);
        params.put("code", code);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 修改密码
    public void updatePassword(String uid, String token, String oldPass, String pass, String pass2,
                               Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // Old and new passwords are URL-encoded, while uid and token are put unencoded.
        try {
            params.put("service", "User.updatePass");
            params.put("uid", uid);
            params.put("token", token);
            params.put("oldpass", URLEncoder.encode(oldPass, "UTF-8"));
            params.put("pass", URLEncoder.encode(pass, "UTF-8"));
            params.put("pass2", URLEncoder.encode(pass2, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取课程类型信息
    public void getCategoryInfo(String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        DebugLog.log("uid----0000-" + uid);
        DebugLog.log("token----1111-" + token);
        // The endpoint is path-based, yet it is sent with postJsonRequest. The reply must still
        // carry a data.info array or the listener gets onError(-2).
        postJsonRequest("https://app.example/api/app/index/category/info/v1", params, tag, callback);
    }

    // 获取课程详情信息
    public void getCourseInfo(String uid, String token, String courseId, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        // courseId becomes the last path segment unencoded; for example, 42 is appended after
        // "v1/". uid and token go in the query string because isGet is true.
        sendRequest("https://app.example/api/app/index/course/info/v1/" + courseId, params, tag, callback, true);

    }

    // 获取用户基本信息
    public void getBasicUserInfo(String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        // Requires App's user bean to be loaded, since isTeacher is read from it. Teachers are
        // sent to the other host's endpoint. Both branches use GET through RetDataCallback.
        if (App.getInstance().getUserBean().isTeacher()) {
            sendObjectRequest("https://web.example/api/user/userBasicInfo/v1", params, tag, callback, true);
        } else {
            sendObjectRequest("https://app.example/api/app/user/basic/info/v1", params, tag, callback, true);
        }

    }

    // 激活学习卡
    public void activateLearnCard(String id, String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // The card id travels as card_id next to the uid and token.
        params.put("service", "Home.activationLearnCard");
        params.put("card_id", id);
        params.put("uid", uid);
        params.put("token", token);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 兑换查询码
    public void submitCdk(String cdk, String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("code", cdk);
        // The cdk argument is sent under the key code.
        postJsonRequest("https://app.example/api/app/user/course/cdk/v1", params, tag, callback);
    }

    // 获取订单列表
    public void getOrderList(String uid, String paid, String page, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // paid is sent as type and page as p, both as text.
        params.put("service", "User.getorder");
        params.put("uid", uid);
        params.put("type", paid);
        params.put("p", page);
        postJsonRequest(App.API_URL, params, tag, callback);
    }


    // 更新用户信息
    public void modifyUserInfo(String data, String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("data", data);
        params.put("uid", uid);
        params.put("token", token);
        Log.d(TAG, "modifyUserInfo: --------" + data);
        Log.d(TAG, "modifyUserInfo: --------" + uid);
        // Same teacher split as getBasicUserInfo, but POSTed with postJsonRequest. updateUserInfo
        // hits the same two paths through postRequest instead.
        if (App.getInstance().getUserBean().isTeacher()) {
            postJsonRequest("https://web.example/api/user/changeUserInfo/v1", params, tag, callback);
        } else {
            postJsonRequest("https://app.example/api/app/user/info/modify/v1", params, tag, callback);
        }
    }

    // 更新用户字段
    public void updateFields(String data, String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // data goes under the key fields, unlike modifyUserInfo, which uses data.
        params.put("service", "User.updateFields");
        params.put("fields", data);
        params.put("uid", uid);
        params.put("token", token);

        postJsonRequest(App.API_URL, params, tag, callback);
    }


    public void enterLiveRoom(String uid, String liveUid, String token, String city, String stream, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // liveUid goes under liveuid. city and stream are passed through unchanged.
        params.put("service", "Live.enterRoom");
        params.put("uid", uid);
        params.put("liveuid", liveUid);
        params.put("token", token);
        params.put("city", city);
        params.put("stream", stream);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void createRoom(String uid, String avatar, String thumb, String title, String token, String username, File file,
                           String type, String typeVal, String liveClassId, String classesId, String toType,
                           String levelId, String topicName, String topicId, Object tag, RequestCallback callback) {
        // uid is already a String, so String.valueOf only changes a null into the text "null".
        HttpParams params = new HttpParams();
        params.put("service", "Live.createRoom");
        params.put("uid", String.valueOf(uid));
        try {
            // Only the title is URL-encoded. As in loginUser, a charset failure would leave out
            // just the title.
            params.put("title", URLEncoder.encode(title, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("user_nicename", username);
        params.put("avatar", avatar);
        params.put("avatar_thumb", thumb);
        // The city, province, latitude and longitude come from App's static fields, not from
        // arguments. They are sent with whatever values those fields hold at call time.
        params.put("city", App.city);
        params.put("province", App.province);
        params.put("lat", App.latitude);
        params.put("lng", App.longitude);
        params.put("token", token);
        params.put("type", type);
        params.put("type_val", typeVal);
        params.put("classid", liveClassId);
        // The three type_* filters are added only when non-empty, so an empty classesId omits
        // type_course rather than sending "".
        if (!TextUtils.isEmpty(classesId)) {
            params.put("type_course", classesId);
        }
        if (!TextUtils.isEmpty(toType)) {
            params.put("type_group", toType);
        }
        if (!TextUtils.isEmpty(levelId)) {
            params.put("type_level", levelId);
        }
        params.put("topic_name", topicName);
        params.put("topic_id", topicId);
        // The file part is added only when a file is given. postRequest keeps
        // ProgressInfoCallback, so upload progress reaches onProgress.
        if (file != null) {
            params.put("file", file);
        }

        postRequest(App.API_URL, params, tag, callback);
    }

    public void createRoomNow(String uid, String time, String token, Object tag, RequestCallback callback) {
        // Uses the App location fields like createRoom. The reply comes through RetDataCallback,
        // so the listener gets the data object.
        HttpParams params = new HttpParams();
        params.put("service", "Live.createRoomNow");
        params.put("uid", String.valueOf(uid));
        params.put("lat", App.latitude);
        params.put("lng", App.longitude);
        params.put("token", token);
        params.put("time", time);
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getMyClass(String uid, Object tag, RequestCallback callback) {
        // Sends only uid, with no token, and answers through RetDataCallback.
        HttpParams params = new HttpParams();
        params.put("service", "user.getMyClass");
        params.put("uid", uid);
        postObjectRequest(App.API_URL, params, tag, callback);
    }


    public void getOwnClassInfo(String uid, String token, int page, Object tag, RequestCallback callback) {
        // page is put as an int here and in the other paged User.* list calls. getOrderList and
        // getRecordList take it as a String.
        HttpParams params = new HttpParams();
        params.put("service", "User.ownClassInfo");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getMyJoinCourse(String uid, String token, int page, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.myJoinCourse");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);
        params.put("service", "User.myJoinCourse");
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    /**
     * The only path-style call that goes through postObjectRequest, so its params are spliced into
     * the URL and the reply is a data object.
     */
    public void getCourseList(String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        postObjectRequest("https://app.example/api/app/user/course/list/v1", params, tag, callback);
    }

    public void getUserSchoolClass(String uid, String token, int page, Object tag, RequestCallback callback) {
        // Paged by p like getOwnClassInfo; the reply's data.info array is the page's content.
        HttpParams params = new HttpParams();
        params.put("service", "User.getUserSchoolClass");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getUsersClass(String uid, String token, int page, Object tag, RequestCallback callback) {
        // Same uid, token and p shape as getUserSchoolClass, under a different service.
        HttpParams params = new HttpParams();
        params.put("service", "User.usersClass");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getUserShowHistory(String uid, String token, int page, Object tag, RequestCallback callback) {
        // Same paging keys again, so callers step p to move through pages.
        HttpParams params = new HttpParams();
        params.put("service", "User.userShowHis");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);
        postJsonRequest(App.API_URL, params, tag, callback);
    }


    public void stopRoom(String uid, String token, String stream, Object tag, RequestCallback callback) {
        // Logs the URL and params here, and postJsonRequest logs them again before sending.
        HttpParams params = new HttpParams();
        params.put("service", "Live.stopRoom");//Live.stopRoom
        params.put("uid", uid);
        params.put("token", token);
        params.put("stream", stream);
        LogUtils.logObject("sendRequest", "post url------>" + App.API_URL + "post params--------->" + params.toString());
        postJsonRequest(App.API_URL, params, tag, callback);
    }


    public void getGiftList(String uid, String token, Object tag, RequestCallback callback) {
        // The uid and token identify the caller; no room or stream is sent.
        HttpParams params = new HttpParams();
        params.put("service", "Live.getGiftList");//Live.getGiftList
        params.put("uid", uid);//当前用户id
        params.put("token", token);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void sendGift(UserBean user, GiftBean gift, String toUid, String stream,
                         Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.sendGift"); //Live.sendGift

        // getToken is called directly, so user must be non-null.
        params.put("token", user.getToken());
        params.put("uid", String.valueOf(user.getUid()));    // 当前用户id
        params.put("liveuid", String.valueOf(toUid));    // 直播用户id
        // The ids are passed through String.valueOf, which accepts whatever type getUid and getId
        // return.
        params.put("giftid", String.valueOf(gift.getId()));//礼物id
        // giftcount is always "1", so one call sends a single gift.
        params.put("giftcount", String.valueOf(1));  //礼物数量
        params.put("stream", stream);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 发送聊天信息
    public void sendBarrage(UserBean user, String content, String toUid, String stream, Object tag, RequestCallback callback) {
        // Sends fixed giftid and giftcount values of "1" alongside the chat content.
        HttpParams params = new HttpParams();
        params.put("service", "Live.sendBarrage");

        params.put("token", user.getToken());
        params.put("uid", user.getUid());
        params.put("liveuid", toUid);
        params.put("content", content);
        params.put("stream", stream);
        params.put("giftid", "1");
        params.put("giftcount", "1");

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getPop(String uid, String touid, String liveUid, Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        // Identifies three users: the caller (uid), the viewed user (touid) and the live host
        // (liveuid).
        params.put("service", "Live.getPop");//Live.getPop
        params.put("uid", uid);//当前用户id
        params.put("touid", touid);
        params.put("liveuid", liveUid);//当前直播用户id

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void isAttent(String uid, String touid, Object tag, RequestCallback callback) {
        // Read-only check between uid and touid, sent without a token.
        HttpParams params = new HttpParams();
        params.put("service", "User.isAttent");
        params.put("uid", uid);
        params.put("touid", touid);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void setAttent(String uid, String touid, String token, Object tag, RequestCallback callback) {
        // Same pair as isAttent, plus the token.
        HttpParams params = new HttpParams();
        params.put("service", "User.setAttent");
        params.put("uid", uid);
        params.put("touid", touid);
        params.put("token", token);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getUserHome(String uid, String touid, Object tag, RequestCallback callback) {
        // Sends uid and touid only, with no token.
        HttpParams params = new HttpParams();
        params.put("service", "User.getUserHome");
        params.put("uid", uid);
        params.put("touid", touid);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getFansList(String uid, String touid, Object tag, RequestCallback callback) {
        // getFansList and getFollowsList send the same keys and differ only in the service name.
        HttpParams params = new HttpParams();
        params.put("service", "User.getFansList");
        params.put("uid", uid); //当前用户id
        params.put("touid", touid);  //查看用户id

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getFollowsList(String uid, String touid, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.getFollowsList");
        params.put("uid", uid); //当前用户id
        params.put("touid", touid);  //查看用户id

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void classPay(String uid, String classid, String token, Object tag, RequestCallback callback) {
        // Answered through RetDataCallback, so the whole data object is delivered, not an info
        // array.
        HttpParams params = new HttpParams();
        params.put("service", "home.class_pay");//home.class_pay
        params.put("uid", uid);
        params.put("classid", classid);
        params.put("token", token);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void classOrder(String uid, String classid, String token, String coin, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // The class id travels as classId here, as class_id in classSchoolOrder and as classid in
        // classPay.
        params.put("service", "Class.classOrder");//Class.classOrder
        params.put("uid", uid);
        params.put("classId", classid);
        params.put("token", token);
        params.put("coin", coin);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void classSchoolOrder(String uid, String classid, String token, String promo_code, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Class.classSchoolOrder");
        params.put("uid", uid);
        params.put("class_id", classid);
        params.put("token", token);
        // promo_code is always put, even when the caller has none.
        params.put("promo_code", promo_code);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    // 微信支付
    public void buyCourseWx(String uid, String token, String courseId, Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        // courseId is sent under class_id.
        params.put("uid", uid);
        params.put("token", token);
        params.put("class_id", courseId);
        postObjectRequest("https://app.example/api/app/payment/course/wx/buy/v1", params, tag, callback);
    }

    public void classPayWx(String uid, String orderDesc, String token, Object tag, RequestCallback callback) {
        // classPayWx, schoolClassPayWx and the two coin-pay calls all send uid, orderDesc and
        // token, differing only in the service name.
        HttpParams params = new HttpParams();
        params.put("service", "Class.classPayWx");
        params.put("uid", uid);
        params.put("orderDesc", orderDesc);
        params.put("token", token);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void schoolClassPayWx(String uid, String orderDesc, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Class.schoolClassPayWx");
        params.put("uid", uid);
        params.put("orderDesc", orderDesc);
        params.put("token", token);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void coinPayClassOrder(String uid, String orderDesc, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Class.CoinPayClassOrder");
        params.put("uid", uid);
        params.put("orderDesc", orderDesc);
        params.put("token", token);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    // 生成订单
    public void makeCourseOrder(String uid, String token, String courseId, Object tag, RequestCallback callback) {

        // courseId travels as class_id, the same key buyCourseWx uses.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("class_id", courseId);
        postObjectRequest("https://app.example/api/app/payment/course/make/order/v1", params, tag, callback);
    }

    // 学币支付
    public void coinBuyCourse(String uid, String token, String orderId, Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        // Takes an order_id rather than a class id, unlike makeCourseOrder.
        params.put("uid", uid);
        params.put("token", token);
        params.put("order_id", orderId);
        postObjectRequest("https://app.example/api/app/payment/course/coin/buy/v1", params, tag, callback);
    }

    public void coinPaySchoolClassOrder(String uid, String orderDesc, String token, Object tag, RequestCallback callback) {
        // Same keys as coinPayClassOrder, with a different service.
        HttpParams params = new HttpParams();
        params.put("service", "Class.CoinPaySchoolClassOrder");
        params.put("uid", uid);
        params.put("orderDesc", orderDesc);
        params.put("token", token);

        postObjectRequest(App.API_URL, params, tag, callback);

    }

    public void getBeforePayInfo(String uid, String token, Object tag, RequestCallback callback) {
        // Sends only the caller's identity; the reply is a data object.
        HttpParams params = new HttpParams();
        params.put("service", "Class.beforePayInfo");
        params.put("uid", uid);
        params.put("token", token);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void buyClass(String uid, String classid, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // POSTed without a token, through ProgressInfoCallback.
        params.put("service", "home.class_buy");//home.class_buy
        params.put("uid", uid);
        params.put("classid", classid);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getAboutUs(Object tag, RequestCallback callback) {
        // The only param is the service name.
        HttpParams params = new HttpParams();
        params.put("service", "home.aboutus");
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getClassList(String uid, String subject, String level, String toType, Object tag, RequestCallback callback) {
        // level goes to type_group and toType to type_level. searchClass and getHotWithFilter use
        // the same order.
        HttpParams params = new HttpParams();
        params.put("service", "home.getClass");
        params.put("uid", uid);

        params.put("type_course", subject);
        params.put("type_group", level);
        params.put("type_level", toType);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getClassByType(String uid, String type, Object tag, RequestCallback callback) {
        // Same service as getClassList, but filters by a single type instead of the three type_*
        // keys.
        HttpParams params = new HttpParams();
        params.put("service", "home.getClass");
        params.put("uid", uid);
        params.put("type", type);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void showClass(String uid, String classid, String topicid, Object tag, RequestCallback callback) {
        // topicid is sent as topicId, and classid keeps its lower-case key.
        HttpParams params = new HttpParams();
        params.put("service", "Home.class_show");//Home.class_show
        params.put("uid", uid);
        params.put("classid", classid);
        params.put("topicId", topicid);//直播课堂id
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getSchoolClassInfo(String uid, String classid, String token, Object tag, RequestCallback callback) {
        // classid is sent as class_id together with uid and token.
        HttpParams params = new HttpParams();
        params.put("service", "Class.schoolClassInfo");
        params.put("uid", uid);
        params.put("token", token);
        params.put("class_id", classid);
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getClassLearnStatus(String uid, String classId, String token, Object tag, RequestCallback callback) {
        // Shares its service with getSchoolClassLearnStatus and getClassLearnStatusByUid. This one
        // puts the id under classId and answers through RetDataCallback.
        HttpParams params = new HttpParams();
        params.put("service", "User.getClassLearnStatus");
        params.put("uid", uid);
        params.put("classId", classId);
        DebugLog.log("classId========" + classId);
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getSchoolClassLearnStatus(String uid, String classId, String token, Object tag, RequestCallback callback) {
        // Same service, but the id goes under schoolClassId.
        HttpParams params = new HttpParams();
        params.put("service", "User.getClassLearnStatus");
        params.put("uid", uid);
        params.put("schoolClassId", classId);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getHotWords(Object tag, RequestCallback callback) {
        // The reply comes through RetDataCallback, so a body without data.code still reaches
        // onSuccess.
        HttpParams params = new HttpParams();
        params.put("service", "Home.getHotWords");

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void globalSearch(String key, Object tag, RequestCallback callback) {
        // key is sent as keyword without any encoding step here.
        HttpParams params = new HttpParams();
        params.put("service", "Home.globalSearch");//Home.globalSearch
        params.put("keyword", key);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    /*删除订单*/
    public void deleteOrder(String orderid, Object tag, RequestCallback callback) {
        // Sends only the order id, whereas cancelOrder also sends uid and token.
        HttpParams params = new HttpParams();
        params.put("service", "user.delorder");//user.delorder
        params.put("id", orderid);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void cancelOrder(String uid, String token, String orderid, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.cancelOrder");//User.cancelOrder
        params.put("uid", uid);
        params.put("id", orderid);
        params.put("token", token);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void canLive(String uid, Object tag, RequestCallback callback) {
        // canLive and requestLiveStream send the same single uid under different services.
        HttpParams params = new HttpParams();
        params.put("service", "live.canLive");
        params.put("uid", uid);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void requestLiveStream(String uid, Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        params.put("service", "live.fore");
        params.put("uid", uid);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void viewToc(String resname, Object tag, RequestCallback callback) {

        // Same service as viewTocList, but without listres. The reply is a data object through
        // RetDataCallback, whereas viewTocList gets the raw body.
        HttpParams params = new HttpParams();
        params.put("service", "Live.viewToc");//Live.viewToc
        params.put("url", resname);

        postObjectRequest(App.API_URL, params, tag, callback);

    }

    //Live.getResInfo
    public void getResInfo(String classid, String topicid, Object tag, RequestCallback callback) {
        // topicid is sent under the key type, and only when non-empty.
        HttpParams params = new HttpParams();
        params.put("service", "Live.getResInfo");//Live.getResInfo
        params.put("id", classid);
        if (!TextUtils.isEmpty(topicid)) {
            params.put("type", topicid);

        }
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getResInfoForClass(String classid, String topicid, String classId, Object tag, RequestCallback callback) {
        // Two ids are sent: classid under id and classId under class_id. topicid is again optional
        // under type.
        HttpParams params = new HttpParams();
        params.put("service", "Live.getResInfo");//Live.getResInfo
        params.put("id", classid);
        params.put("class_id", classId);
        if (!TextUtils.isEmpty(topicid)) {
            params.put("type", topicid);

        }
        DebugLog.log("params======>" + params.toString());
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void changeLiveInfo(String uid, String token, String stream, String topicid, String topicname,
                               String title, String classid, String note_topic_id,
                               Object tag, RequestCallback callback) {
        // All eight values are put as given, including null or empty ones.
        HttpParams params = new HttpParams();
        params.put("service", "live.changeLiveInfo");//live.changeLiveInfo
        params.put("uid", uid);//当前用户id
        params.put("token", token);//接口从登录时获取
        params.put("stream", stream);//直播地址
        params.put("topicId", topicid);//直播课堂id  直播课程topic_id
        params.put("topicName", topicname);// 课程名称  topic_name
        params.put("title", title);// 直播内容  live_title
        params.put("classId", classid);// 幼儿课堂id type_val
        params.put("notebookTopicId", note_topic_id);// 笔记topic_id

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getBarrageData(String id, Object tag, RequestCallback callback) {
        // Uses postStringRequest, so the listener gets the whole body through onRawResult. When a
        // top-level error_code is non-zero, it gets onError(code, "", "") instead.
        HttpParams params = new HttpParams();
        params.put("service", "Live.getBarrageData");//Live.getBarrageData
        params.put("id", id);

        postStringRequest(App.API_URL, params, tag, callback);
    }

    public void getBookList(String userid, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.getBookList");//Live.getBookList
        // The userid argument is sent under the key username.
        params.put("username", userid);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void viewTocList(String resname, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.viewToc");//Live.viewToc
        params.put("url", resname);
        // listres is always "1". This is the only difference in params from viewToc.
        params.put("listres", "1");

        postStringRequest(App.API_URL, params, tag, callback);
    }

    public void getCard(String id, Object tag, RequestCallback callback) {
        // getCard, getStory, getDialogue and getPassage send just an id. Their update counterparts
        // add content. All of them answer through RetDataCallback.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("service", "Live.getCard");//Live.getCard

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    //Live.updateCard
    public void updateCard(String id, String content, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("content", content);
        params.put("service", "Live.updateCard");

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getStory(String id, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.getStory"); //Live.getStory

        params.put("id", id);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    //Live.updateStory
    public void updateStory(String id, String content, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.updateStory"); //Live.updateStory
        params.put("id", id);
        params.put("content", content);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getDialogue(String id, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.getDialogue");//Live.getDialogue
        params.put("id", id);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    //Live.updateDialogue
    public void updateDialogue(String id, String content, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.updateDialogue");//Live.updateDialogue
        params.put("id", id);
        params.put("content", content);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void getPassage(String id, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Live.getPassage");//Live.getPassage
        params.put("id", id);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void uploadAliyunFile(File file, Object tag, RequestCallback callback) {
        // Unlike the other file uploads, this one goes through postObjectRequest. The listener
        // gets the data object, and RetDataCallback reports no upload progress.
        HttpParams params = new HttpParams();
        params.put("service", "Common.aliyunUpload");
        params.put("file", file);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void updateAvatar(String uid, String token, File file, Object tag, RequestCallback httpCallback) {
        // postRequest keeps ProgressInfoCallback, so onProgress receives the file's upload
        // progress.
        HttpParams params = new HttpParams();
        params.put("service", "User.updateAvatar");
        params.put("file", file);
        params.put("uid", uid);
        params.put("token", token);

        postRequest(App.API_URL, params, tag, httpCallback);
    }

    public void uploadLiveImage(File file, Object tag, RequestCallback httpCallback) {
        // Sends only the file. Success requires the reply's data.info to be an array.
        HttpParams params = new HttpParams();
        params.put("service", "Live.uploadImage");
        params.put("file", file);
        Log.e(TAG, "updateAvatar: ------" + file);
        postRequest(App.API_URL, params, tag, httpCallback);
    }

    public void updateUserInfo(String uid, String token, String data, Object tag, RequestCallback httpCallback) {
        // Same two targets as modifyUserInfo, selected by the same isTeacher check, but sent
        // through postRequest.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("data", data);
        DebugLog.log("data---0----" + uid);
        DebugLog.log("data---1----" + token);
        DebugLog.log("data---2----" + data);
        if (App.getInstance().getUserBean().isTeacher()) {
            postRequest("https://web.example/api/user/changeUserInfo/v1", params, tag, httpCallback);
        } else {
            postRequest("https://app.example/api/app/user/info/modify/v1", params, tag, httpCallback);
        }
    }

    // 获取录制列表
    public void getRecordList(String uid, String page, String toType, Object tag, RequestCallback callback) {
        // uid is sent both as uid and as touid. Because this is a GET, all four values go in the
        // query string.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("touid", uid);
        params.put("p", page);
        params.put("type", toType);

        sendRequest(App.RECORD_LIST_URL, params, tag, callback, true);
    }


    // 修改录制标题
    public void modifyLiveRecordTitle(String uid, String id, String title, Object tag, RequestCallback callback) {
        // uid is duplicated into touid, as in getRecordList.
        HttpParams params = new HttpParams();
        params.put("service", "User.modifyLiveRecordTitle");
        params.put("uid", uid);
        params.put("touid", uid);
        params.put("id", id);
        params.put("title", title);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    // 修改公开私密
    public void modifyLiveRecordType(String id, String state, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // state is sent under the key type.
        params.put("service", "User.modifyLiveRecordType");
        params.put("id", id);
        params.put("type", state);

        postObjectRequest(App.API_URL, params, tag, callback);
    }

    // 删除录制
    public void deleteLiveRecord(String uid, String id, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // uid is duplicated into touid again. The reply comes through ProgressInfoCallback.
        params.put("service", "User.delLiverecord");
        params.put("uid", uid);
        params.put("touid", uid);
        params.put("id", id);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 首页搜索
    public void search(String key, String uid, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // key goes under the key "key", not keyword as in globalSearch.
        params.put("service", "Home.search");
        params.put("key", key);
        params.put("uid", uid);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取多个用户信息
    public void getMultiUserInfo(int type, String uid, String userId, Object tag, RequestCallback callback) {
        // type is converted to text. userId is sent as the single uids value exactly as given.
        HttpParams params = new HttpParams();
        params.put("service", "User.getMultiInfo");
        params.put("uids", userId);
        params.put("type", String.valueOf(type));
        params.put("uid", String.valueOf(uid));

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取关注列表
    public void getFollow(String uid, Object tag, RequestCallback callback) {
        // String.valueOf on a String only turns null into the text "null".
        HttpParams params = new HttpParams();
        params.put("service", "Home.getFollow");
        params.put("uid", String.valueOf(uid));

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取个人用户账号
    public void getPmUserInfo(String uid, String userId, Object tag, RequestCallback callback) {
        // userId goes under touid.
        HttpParams params = new HttpParams();
        params.put("service", "User.getPmUserInfo");
        params.put("uid", uid);
        params.put("touid", userId);

        postJsonRequest(App.API_URL, params, tag, callback);
    }


    public void getAliOrder(String uid, String topid, String coin, String totalfee, Object tag, RequestCallback callback) {
        // topid is sent as changeid and totalfee as money. getPayssionOrder and getPaypalOrder
        // send the same four keys under their own services.
        HttpParams params = new HttpParams();
        params.put("service", "Charge.getAliOrder");//Charge.getAliOrder
        params.put("uid", uid);//当前用户id
        params.put("changeid", topid);
        params.put("coin", coin);
        params.put("money", totalfee);//金额

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void chargeWx(String uid, String token, String total_fee, String coin,
                         String pay_type, Object tag, RequestCallback callback) {
        // total_fee goes under money. The reply is a data object through RetDataCallback.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("money", total_fee);
        params.put("coin", coin);
        params.put("pay_type", pay_type);

        postObjectRequest("https://app.example/api/app/payment/charge/wx/pay/v1", params, tag, callback);
    }


    public void getPayssionOrder(String uid, String topid, String coin,
                                 String totalfee, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "charge.getPayssionOrder");
        params.put("uid", uid);//当前用户id
        params.put("changeid", topid);
        params.put("coin", coin);
        params.put("money", totalfee);//金额

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getPaypalOrder(String uid, String topid, String coin, String totalfee, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Charge.getPaypalOrder");//Charge.getPaypalOrder
        params.put("uid", uid);//当前用户id
        params.put("changeid", topid);
        params.put("coin", coin);
        params.put("money", totalfee);//金额

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void queryPayResult(String out_trade_no, String trade_no, Object tag, RequestCallback callback) {

        // out_trade_no is sent as order_no. It is a GET to App.PAY_RESULT_URL, so both values are
        // in the query string.
        HttpParams params = new HttpParams();
        params.put("order_no", out_trade_no);
        params.put("trade_no", trade_no);
        sendRequest(App.PAY_RESULT_URL, params, tag, callback, true);
    }

    //Live.setAdmin
    public void setAdmin(String liveuid, String touid, String token, String uid, Object tag, RequestCallback callback) {
        // liveuid and touid name the room owner and the target user; uid and token identify the
        // caller.
        HttpParams params = new HttpParams();
        params.put("service", "Live.setAdmin");//Live.setAdmin
        params.put("liveuid", liveuid);
        params.put("touid", touid);
        params.put("uid", uid);
        params.put("token", token);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void setShutUp(String liveuid, String touid, String uid, String token, Object tag, RequestCallback callback) {
        // Same four identity keys as setAdmin, under a different service.
        HttpParams params = new HttpParams();
        params.put("service", "Live.setShutUp");//Live.setShutUp
        params.put("liveuid", liveuid);
        params.put("touid", touid);
        params.put("uid", uid);//当前用户id
        params.put("token", token);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    //User.iftoken
    public void checkToken(String uid, String token, Object tag, RequestCallback callback) {
        // checkToken and checkTokenWithTouid share the service; the second adds touid.
        HttpParams params = new HttpParams();
        params.put("service", "User.iftoken");
        params.put("uid", uid);//当前用户id
        params.put("token", token);//接口从登录时获取
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void checkTokenWithTouid(String uid, String touid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.iftoken");
        params.put("uid", uid);
        params.put("touid", touid);
        params.put("token", token);//接口从登录时获取
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // User.getBlackList
    public void getBlackList(String uid, Object tag, RequestCallback callback) {

        // uid is duplicated into touid.
        HttpParams params = new HttpParams();
        params.put("service", "User.getBlackList");
        params.put("uid", uid);
        params.put("touid", uid);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // live.searchMusic
    public void searchMusic(String name, Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        params.put("service", "live.searchMusic");
        // name goes under key.
        params.put("key", name);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // Live.getDownurl
    public void getDownUrl(String id, Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        params.put("service", "Live.getDownurl");
        // id goes under audio_id.
        params.put("audio_id", id);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // Live.getAdminList
    public void getAdminList(String uid, Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        params.put("service", "Live.getAdminList");
        // The uid argument is sent as liveuid.
        params.put("liveuid", String.valueOf(uid));

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // Live.setReport
    public void reportLive(String uid, String token, String touid, Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        params.put("service", "Live.setReport");
        params.put("uid", uid);
        params.put("touid", touid);
        params.put("token", token);
        // content is a fixed text, not an argument, so every report carries the same content.
        params.put("content", "涉嫌违规");

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getAliCdnRecord(String id, Object tag, RequestCallback callback) {
        // Sends just an id, with no user identity.
        HttpParams params = new HttpParams();
        params.put("service", "User.getAliCdnRecord");
        params.put("id", id);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getRecordInfo(String uid, String tokenId, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "User.getRecordInfo");
        // tokenId is sent under id.
        params.put("id", tokenId);
        params.put("uid", uid);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    //Home.getConfig
    public void getConfig(Object tag, RequestCallback callback) {

        HttpParams params = new HttpParams();
        // The only param is the service name; the reply's data.info array carries the result.
        params.put("service", "Home.getConfig");

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    //Live.changeLive
    public void changeLive(String uid, String token, String stream, String pushState, Object tag, RequestCallback callback) {
        // pushState is sent under status. The reply is a data object.
        HttpParams params = new HttpParams();
        params.put("service", "Live.changeLive");//Live.changeLive
        params.put("uid", uid);//当前用户id
        params.put("token", token);
        params.put("stream", stream);
        params.put("status", pushState);

        postObjectRequest(App.API_URL, params, tag, callback);
    }


    //Live.getTuYaInfo
    public void getTuYaInfo(String uid, String token, String stream, String msg, Object tag, RequestCallback callback) {
        // msg is passed through unchanged with the stream and identity fields.
        HttpParams params = new HttpParams();
        params.put("service", "Live.getTuYaInfo");//Live.getTuYaInfo
        params.put("uid", uid);
        params.put("token", token);
        params.put("stream", stream);
        params.put("msg", msg);

        postObjectRequest(App.API_URL, params, tag, callback);
    }


    //Live.checkLive
    public void checkLive(String uid, String token, String stream, String liveuid, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // Sends both the caller's uid and the host's liveuid for the same stream.
        params.put("service", "Live.checkLive");
        params.put("uid", uid);//当前用户id
        params.put("token", token);
        params.put("stream", stream);//直播地址
        params.put("liveuid", liveuid);//当前直播用户id

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    //Live.getLiveInfo
    public void getLiveInfo(String stream, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // Identified by stream alone.
        params.put("service", "Live.getLiveInfo");//Live.getLiveInfo
        params.put("stream", stream);

        postJsonRequest(App.API_URL, params, tag, callback);
    }


    public void getClassLiveInfo(String classId, String topicId, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // classId and topicId are sent as given, even when empty.
        params.put("service", "Live.getClassLiveInfo");//Live.getClassLiveInfo

        params.put("classId", classId);
        params.put("topicId", topicId);
        DebugLog.log("----classId-----" + classId);
        DebugLog.log("----topicId-----" + topicId);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getSchoolTopicInfo(String schoolClassId, String topicId, Object tag,
                                   RequestCallback callback) {
        HttpParams params = new HttpParams();
        // schoolClassId and topicId are both always sent.
        params.put("service", "Home.getSchoolTopicInfo");

        params.put("schoolClassId", schoolClassId);
        params.put("topicId", topicId);
        postJsonRequest(App.API_URL, params, tag, callback);

    }

    public void showCourseInfo(String liveuid, String is_live, String classId, String uid,
                               String topicId, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // liveuid is sent as liveUid, and is_live keeps its own key.
        params.put("service", "Home.showCourseInfo");

        params.put("liveUid", liveuid);
        params.put("is_live", is_live);
        params.put("classId", classId);
        params.put("uid", uid);
        params.put("topicId", topicId);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getClassLearnStatusByUid(String classId, String uid,
                                         Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // Same service as getClassLearnStatus, but sent through postJsonRequest. The listener
        // therefore receives data.info as an array, not the data object.
        params.put("service", "User.getClassLearnStatus");

        params.put("uid", uid);
        params.put("classId", classId);

        postJsonRequest(App.API_URL, params, tag, callback);
    }


    public void getHot(String type, String keyword, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // keyword is added only when non-empty, so a blank search sends just type.
        params.put("service", "Home.getHot");

        params.put("type", type);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getHotWithFilter(String subject, String level, String toType, String page,
                                 String keyword, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // The three type_* keys and p are always sent; keyword is added only when non-empty.
        params.put("service", "Home.getHot");

        params.put("type_course", subject);
        params.put("type_group", level);
        params.put("type_level", toType);

        params.put("p", page);

        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getIndex(String brief, String indexType, String subIndexType, String keyword, String uid,
                         Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();

        // brief goes under type, indexType under p and subIndexType under ins. keyword is appended
        // after the log lines, only when non-empty.
        params.put("service", "Home.getIndex");
        params.put("type", brief);
        params.put("p", indexType);
        params.put("ins", subIndexType);
        params.put("uid", uid);

        LogUtils.logMessage(getClass().getName() + "直播数据" + "=0=", "第一次 requestHotData:" + brief);
        LogUtils.logMessage(getClass().getName() + "直播数据" + "=1=", "第一次 requestHotData:" + indexType);
        LogUtils.logMessage(getClass().getName() + "直播数据" + "=2=", "第一次 requestHotData:" + subIndexType);
        LogUtils.logMessage(getClass().getName() + "直播数据" + "=3=", "第一次 requestHotData:" + uid);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getOtherClass(String brief, String indexType, String subIndexType, String keyword, String uid,
                              Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // Same key mapping as getIndex, under a different service.
        params.put("service", "Home.getOtherClass");
        params.put("type", brief);
        params.put("p", indexType);
        params.put("ins", subIndexType);
        params.put("uid", uid);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    //Home.getClass_search
    public void searchClass(String subject, String level, String toType, String keyword, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // Unlike getHot, keyword is always sent here, even when empty.
        params.put("service", "Home.getClass_search");

        params.put("type_course", subject);
        params.put("type_group", level);
        params.put("type_level", toType);

        params.put("keyword", keyword);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取广告栏
    public void getAdvertisement(Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // The only param is the service name.
        params.put("service", "Home.advertisementPicture");

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取合作学校
    public void getCooperationSchool(String key, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Home.cooperationSchool");

        // The key argument goes under school.
        params.put("school", key);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取账户余额
    public void getBalance(String uid, String token, Object tag, RequestCallback callback) {
        // The reply's data.info array carries the result.
        HttpParams params = new HttpParams();

        params.put("service", "User.getBalance");
        params.put("uid", uid);
        params.put("token", token);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取购买规则
    public void getChargeRules(String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);

        // GET through RetDataCallback, so uid and token go in the query string and the data object
        // is delivered.
        sendObjectRequest("https://app.example/api/app/payment/charge/rules/info/v1", params, tag, callback, true);
    }

    // 获取课程详情
    public void getCourseDetail(String id, String uid, String token, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        DebugLog.log("courseDetail==0===>" + params.toString());
        DebugLog.log("courseDetail==1===>" + id);
        DebugLog.log("courseDetail==2===>https://app.example/api/app/course/detail/v1/" + id);

        // id is appended to the path unencoded, while uid and token go in the query string.
        sendObjectRequest("https://app.example/api/app/course/detail/v1/" + id, params, tag, callback, true);
    }

    // 获取学币记录
    public void getCoinRecord(String uid, String token, String page, Object tag, RequestCallback callback) {
        // getCoinRecord and getUsersCoinCharge send the same uid, token and p keys.
        HttpParams params = new HttpParams();

        params.put("service", "User.getCoinrecord");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    //  获取学币充值记录
    public void getUsersCoinCharge(String uid, String token, String page, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();

        params.put("service", "User.getUsersCoinCharge");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // kickUser
    public void kickUser(String liveuid, String touid, String uid, String token, Object tag, RequestCallback callback) {
        // liveuid, touid, uid and token follow the same roles as in setAdmin.
        HttpParams params = new HttpParams();

        params.put("service", "Live.kicking");
        params.put("liveuid", liveuid);
        params.put("touid", touid);
        params.put("uid", uid);
        params.put("token", token);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 结束直播
    public void superStopRoom(String uid, String token, String liveuid, String type, Object tag, RequestCallback callback) {
        // type is passed through with the room and caller identity.
        HttpParams params = new HttpParams();

        params.put("service", "Live.superStopRoom");
        params.put("liveuid", liveuid);
        params.put("token", token);
        params.put("uid", uid);
        params.put("type", type);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getStopInfo(String stream, String uid, String bid, Object tag, RequestCallback callback) {
        // Also sends bid with the stream and uid, without a token.
        HttpParams params = new HttpParams();

        params.put("service", "Live.stopInfo");
        params.put("stream", stream);
        params.put("uid", uid);
        params.put("bid", bid);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    /**
     * Bypasses the RequestCallback adapters, so the FileCallback receives the download directly.
     * The tag lets OkGo cancel it together with other requests under the same tag.
     */
    public void downloadFile(String path, Object tag, FileCallback fileCallback) {
        OkGo.<File>get(path)
                .tag(tag)
                .execute(fileCallback);
    }

    public void uploadLiveRecordImage(File file, Object tag, RequestCallback httpCallback) {
        // Sent through postRequest, so upload progress reaches onProgress.
        HttpParams params = new HttpParams();
        params.put("service", "Live.liveRecordImage");
        params.put("file", file);

        postRequest(App.API_URL, params, tag, httpCallback);
    }

    public void setLiveLastEvent(String stream, String eventContent, Object tag,
                                 RequestCallback callback) {
        // eventContent is sent as given next to the stream.
        HttpParams params = new HttpParams();
        params.put("service", "Live.liveLastEvent");
        params.put("stream", stream);
        params.put("eventContent", eventContent);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void updateUserSchool(String uid, String token, String schoolId, Object tag, RequestCallback callback) {

        // schoolId is sent as school_id. The reply is a data object.
        HttpParams params = new HttpParams();
        params.put("service", "User.updateUserSchool");
        params.put("uid", uid);
        params.put("token", token);
        params.put("school_id", schoolId);

        postObjectRequest(App.API_URL, params, tag, callback);

    }

    public void getLiveLastEvent(String stream, Object tag, RequestCallback callback) {

        // Counterpart read of setLiveLastEvent, keyed by stream. It goes through RetDataCallback
        // instead.
        HttpParams params = new HttpParams();
        params.put("service", "Live.getLiveLastEvent");
        params.put("stream", stream);

        postObjectRequest(App.API_URL, params, tag, callback);

    }

    // 发送笔记
    public void setLiveRecordEvent(String uid, String showId, String eventId, String eventName,
                                   String eventContent, Object tag, RequestCallback callback) {
        // All five values are put as given, with no token.
        HttpParams params = new HttpParams();
        params.put("service", "Live.setLiveRecordEvent");
        params.put("uid", uid);
        params.put("showId", showId);
        params.put("eventId", eventId);
        params.put("eventName", eventName);
        params.put("eventContent", eventContent);

        postJsonRequest(App.API_URL, params, tag, callback);

    }

    public void recordLiveMsg(UserBean userBean, String uid, String showId, String startTime,
                              String eventTime, String eventTimeStart, String eventContent,
                              Object tag, RequestCallback callback) {
        // The token comes from userBean, which must be non-null, while uid comes from the separate
        // argument.
        HttpParams params = new HttpParams();
        params.put("service", "Live.recordLiveMsg");
        params.put("uid", uid);
        params.put("token", userBean.getToken());
        params.put("showId", showId);
        params.put("startTime", startTime);
        params.put("eventTime", eventTime);
        params.put("eventTimeStart", eventTimeStart);
        params.put("eventContent", eventContent);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getTypeArray(Object tag, RequestCallback callback) {
        // getTypeArray and getAllType send only a service name. The first delivers data.info as an
        // array, the second the data object.
        HttpParams params = new HttpParams();
        params.put("service", "Common.getTypeArray");
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getAllType(Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("service", "Common.getAllType");
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    //注册
    public void registerUser(String userName, String passEncode, String passEncode2,
                             String code, String email, Object tag, RequestCallback callback) {
        // user_pass and user_pass2 are URL-encoded; email is added only when non-empty.
        HttpParams params = new HttpParams();
        try {
            params.put("service", "Login.userReg");
            params.put("user_login", userName);//手机号
            params.put("user_pass", URLEncoder.encode(passEncode, "UTF-8"));//密码
            params.put("user_pass2", URLEncoder.encode(passEncode2, "UTF-8"));//密码
            params.put("code", code);//验证码
            if (!TextUtils.isEmpty(email)) {
                params.put("email", email);//邮箱号
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        postJsonRequest(App.API_URL, params, tag, callback);

    }

    public void getLiveRecordEvent(String uid, String showId, int start, int limit, Object tag, RequestCallback callback) {

        // start and limit are put as ints and page through the events by offset.
        HttpParams params = new HttpParams();

        params.put("service", "Live.getLiveRecordEvent");
        params.put("uid", uid);
        params.put("showId", showId);
        params.put("start", start);
        params.put("limit", limit);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    public void getCorpseRule(Object tag, RequestCallback callback) {
        // Goes through ErrorCodeCallback, so the caller gets the raw body.
        HttpParams params = new HttpParams();
        params.put("service", "Live.getCorpseRule");
        postStringRequest(App.API_URL, params, tag, callback);
    }

    public void showWeBegin(String uid, String token, String show_id, Object tag, RequestCallback callback) {
        // show_id is sent under the key stream.
        HttpParams params = new HttpParams();
        params.put("service", "Live.showWeBegin");
        params.put("uid", uid);
        params.put("token", token);
        params.put("stream", show_id);
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    public void setTopicRecordView(String uid, String showid, String token, Object tag, RequestCallback callback) {
        // Unlike the other service calls, this uses sendRequest with isGet true. The service name
        // and token therefore travel in a GET query string.
        HttpParams params = new HttpParams();
        params.put("service", "Live.setTopicRecordView");
        params.put("uid", uid);
        params.put("stream", showid);//show_id
        params.put("token", token);

        sendRequest(App.API_URL, params, tag, callback, true);
    }

    // 提交用户评论
    public void saveUserComment(String uid, String classId, String topicId, String rating, String comment,
                                String type, String token, Object tag, RequestCallback callback) {
        // rating is sent under stars.
        HttpParams params = new HttpParams();
        params.put("service", "User.saveUserComment");
        params.put("uid", uid);
        params.put("classId", classId);
        params.put("topicId", topicId);
        params.put("token", token);
        params.put("stars", rating);
        params.put("comment", comment);
        params.put("type", type);
        postObjectRequest(App.API_URL, params, tag, callback);
    }

    // 首页课程目录
    public void getIndexType(String schoolId, Object tag, RequestCallback callback) {
        // schoolId goes under school_id.
        HttpParams params = new HttpParams();
        params.put("service", "Home.getIndexType");
        params.put("school_id", schoolId);

        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 根据首页课程目录的ID获取对应的内容
    public void getIndexTypeClass(String uid, String indexType, Object tag, RequestCallback callback) {
        // indexType keeps its camel-case key.
        HttpParams params = new HttpParams();
        params.put("service", "Home.getIndexTypeClass");
        params.put("indexType", indexType);
        params.put("uid", uid);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取关注
    public void getAttentionClass(String uid, String token, int page, Object tag, RequestCallback callback) {
        // Paged by an int p, like the other User.* lists.
        HttpParams params = new HttpParams();
        params.put("service", "User.getAttentionClass");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 设置关注 和 取消关注
    public void setDelAttentionClass(String uid, String token, int handle, String classId, Object tag, RequestCallback callback) {
        // handle is put as an int, and classId is sent under the key class.
        HttpParams params = new HttpParams();
        params.put("service", "User.setDelAttentionClass");
        params.put("uid", uid);
        params.put("token", token);
        params.put("handle", handle);
        params.put("class", classId);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取关注用户列表
    public void getUserFollowList(String uid, String token, int page, Object tag, RequestCallback callback) {
        // Same uid, token and p shape as getAttentionClass.
        HttpParams params = new HttpParams();
        params.put("service", "User.userFollowList");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    //是否有新消息
    public void hasNewMsg(String uid, String token, Object tag, RequestCallback callback) {
        // Sends only the caller's identity.
        HttpParams params = new HttpParams();
        params.put("service", "Msg.hasNewMsg");
        params.put("uid", uid);
        params.put("token", token);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    //获取用户的消息列表
    public void getUserMsg(String uid, String token, int page, Object tag, RequestCallback callback) {
        // Paged with an int p.
        HttpParams params = new HttpParams();
        params.put("service", "Msg.UserMsg");
        params.put("uid", uid);
        params.put("token", token);
        params.put("p", page);
        postJsonRequest(App.API_URL, params, tag, callback);
    }

    // 获取精品专辑
    public void getSpecialData(Object tag, RequestCallback callback) {
        // The params are empty, so this is a bare GET to App.SPECIAL_DATA_URL.
        HttpParams params = new HttpParams();
        sendRequest(App.SPECIAL_DATA_URL, params, tag, callback, true);
    }


    // 获取首页轮播图界面
    public void getSlideInfo(Object tag, RequestCallback callback){
        // A bare GET with no params; the listener needs data.info to be an array.
        HttpParams params = new HttpParams();
        sendRequest("https://app.example/api/app/index/slide/info/v1", params, tag, callback, true);
    }


    // 获取直播参数
    public void getUserLiveInfo(String uid, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // uid is concatenated into the URL text without encoding rather than put into params, so
        // params stay empty.
        String paramsExpansion = "&uid=" + uid;
        sendObjectRequest(App.USER_LIVE_INFO_URL + paramsExpansion, params, tag, callback, true);
    }

    //提交问题
    public void submitQuestion(String question, String classId, String topicId,
                               String uid, String eventTime, String eventTimeStart,
                               Object tag, RequestCallback callback) {
        // topicId is sent under showId and classId under class_id.
        HttpParams params = new HttpParams();
        params.put("question", question);
        params.put("class_id", classId);
        params.put("showId", topicId);
        params.put("uid", uid);
        params.put("eventTime", eventTime);
        params.put("eventTimeStart", eventTimeStart);
        sendObjectRequest(App.SUBMIT_QUESTION_URL, params, tag, callback, true);
    }

    public void getUserLive(String uid, Object tag, RequestCallback callback) {
        // A GET with uid in the query string; the reply is a data object.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        sendObjectRequest(App.USER_LIVE_URL, params, tag, callback, true);
    }

    // 确认购买课程
    public void confirmClassOrder(String uid, String token, String classId, String orderId, Object tag, RequestCallback callback) {
        // isGet is false, so this is a plain POST without URL splicing, answered by
        // ProgressInfoCallback.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("class_id", classId);
        params.put("order_id", orderId);

        sendRequest(App.CONFIRM_ORDER_URL, params, tag, callback, false);
    }

    //获取资源信息
    public void getResourceInfo(String uid, String token, String resId, Object tag, RequestCallback callback) {
        // A GET carrying uid and res_id in the query string.
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("res_id", resId);
        sendRequest(App.RESOURCE_INFO_URL, params, tag, callback, true);
    }

    //提交口语主题
    public void submitTalkBack(String topicRecordId, String uid, String token, String homeTopicId,
                               String ratingBar, String upLoadUrl, String resId, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // id is sent only when topicRecordId is non-empty, so an empty value omits the key.
        // ratingBar goes under score and upLoadUrl under audio.
        if (!TextUtils.isEmpty(topicRecordId)) {
            params.put("id", topicRecordId);
        }
        params.put("uid", uid);
        params.put("token", token);
        params.put("topic_id", homeTopicId);
        params.put("score", ratingBar);
        params.put("audio", upLoadUrl);
        params.put("res_id", resId);

        // Teachers post to App.TEACHER_API_URL, and everyone else to the path endpoint. Both
        // requests are POSTs.
        if (App.getInstance().getUserBean().isTeacher()) {
            sendRequest(App.TEACHER_API_URL, params, tag, callback, false);
        } else {
            sendRequest("https://app.example/api/app/user/talk/back/v1", params, tag, callback, false);
        }


    }

    //获取提交主题
    public void getTalkBackTopic(String uid, String token, String topicId, String resId, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("topic_id", topicId);
        DebugLog.log("topic_id=======>" + topicId);
        // The same two targets as submitTalkBack, but sent as GET requests with the params in the
        // query string.
        if (App.getInstance().getUserBean().isTeacher()) {
            sendRequest(App.TEACHER_API_URL, params, tag, callback, true);
        } else {
            sendRequest("https://app.example/api/app/user/talk/back/v1", params, tag, callback, true);
        }
    }

    public void sendPadCode(String mobile, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        // A GET with the mobile in the query string.
        sendRequest("https://web.example/api/pad/sendCode/v1", params, tag, callback, true);
    }

    public void verifyPadCode(String mobile, String verifyCode, String code, Object tag, RequestCallback callback) {
        // Posted to App.TEACHER_API_URL for all users, with no isTeacher check.
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("verify_code", verifyCode);
        params.put("code", code);
        sendRequest(App.TEACHER_API_URL, params, tag, callback, false);
    }

    private void downloadFileAsync(String path, Object tag, FileCallback fileCallback) {
        OkGo.<File>get(path)
                .tag(tag)
                .execute(fileCallback);
    }

    /**
     * A POST with params spliced into the URL and ProgressInfoCallback attached. This is the
     * sender used by the upload methods other than uploadAliyunFile, and by updateUserInfo; it
     * does no logging.
     */
    private void postRequest(String path, HttpParams params, Object tag, RequestCallback callback) {
        OkGo.<String>post(path)
                .isSpliceUrl(true)
                .tag(tag)
                .params(params)
                .execute(new ProgressInfoCallback(callback));
    }

    /**
     * Logs, then posts with splicing through ErrorCodeCallback, so callers get the raw body rather
     * than a parsed envelope.
     */
    private void postStringRequest(String path, HttpParams params, Object tag, RequestCallback callback) {
        LogUtils.logObject("sendStringRequest", "post url------>" + path + "post params--------->" + params.toString());

        OkGo.<String>post(path)
                .isSpliceUrl(true)
                .tag(tag)
                .params(params)
                .execute(new ErrorCodeCallback(callback));
    }

    /**
     * Like postStringRequest, but the reply goes through RetDataCallback, so callers get the data
     * object.
     */
    private void postObjectRequest(String path, HttpParams params, Object tag, RequestCallback callback) {

        LogUtils.logObject("sendObjectRequest", "post url------>" + path + "post params--------->" + params.toString());

        OkGo.<String>post(path)
                .isSpliceUrl(true)
                .tag(tag)
                .params(params)
                .execute(new RetDataCallback(callback));
    }

    /**
     * Unlike the post* senders, it never sets isSpliceUrl. On POST the params go only in the body;
     * on GET OkGo puts them in the query string.
     */
    private void sendObjectRequest(String path, HttpParams params, Object tag, RequestCallback callback, boolean isGet) {

        LogUtils.logObject("sendObjectRequest", "post url------>" + path + "post params--------->" + params.toString());

        if (isGet) {
            LogUtils.logObject("NetRequest", "UserInfoResult:走了这里没有");

            OkGo.<String>get(path)
                    .tag(tag)
                    .params(params)
                    .execute(new RetDataCallback(callback));
        } else {
            LogUtils.logObject("NetRequest", "UserInfoResult:还是走了这里没有");
            OkGo.<String>post(path)
                    .tag(tag)
                    .params(params)
                    .execute(new RetDataCallback(callback));
        }

    }

    /**
     * The same GET/POST choice as sendObjectRequest, but the reply goes through
     * ProgressInfoCallback, so success means a data.info array.
     */
    private void sendRequest(String path, HttpParams params, Object tag, RequestCallback callback, boolean isGet) {

        LogUtils.logObject("sendRequest", "post url------>" + path + "post params--------->" + params.toString());

        if (isGet) {
            OkGo.<String>get(path)
                    .tag(tag)
                    .params(params)
                    .execute(new ProgressInfoCallback(callback));
        } else {
            OkGo.<String>post(path)
                    .tag(tag)
                    .params(params)
                    .execute(new ProgressInfoCallback(callback));
        }

    }


    /**
     * The Gson output is used only for the second log line. The request itself is the same spliced
     * form POST as postRequest.
     */
    private void postJsonRequest(String path, HttpParams params, Object tag, RequestCallback callback) {
        Gson gsonBuilder = new Gson();
        // Gson serialises the HttpParams object by reflection just to make a readable log string.
        String string = gsonBuilder.toJson(params);
        LogUtils.logObject("sendRequest", "post url------>" + path + "post params--------->" + params.toString());
        LogUtils.logObject("sendRequest", "post url------>" + path + "post params--------->" + string);
        OkGo.<String>post(path)
                .isSpliceUrl(true)
                .tag(tag)
                .params(params)
                .execute(new ProgressInfoCallback(callback));
    }

    /**
     * Adapter for the ret/data/code envelope whose success payload must be data.info as a JSON
     * array. It also forwards upload progress, which the other two adapters do not.
     */
    private static class ProgressInfoCallback extends StringCallback {

        /**
         * May be null. Every callback checks it first, so a null listener makes the request
         * fire-and-forget.
         */
        private RequestCallback listener;

        public ProgressInfoCallback(RequestCallback listener) {
            this.listener = listener;
        }

        @Override
        public void uploadProgress(Progress progress) {
            // The super call runs before forwarding, so the library's own progress handling is
            // preserved.
            super.uploadProgress(progress);
            if (listener != null) {
                listener.onProgress(progress);
            }
        }

        @Override
        public void onError(Response<String> response) {
            // Any OkGo error becomes onFailure(null) whatever its cause, and the Response is not
            // passed on.
            if (listener != null) {
                LogUtils.logMessage(TAG, "网络接口联网失败");
                listener.onFailure(null);
            }

        }

        @Override
        public void onSuccess(Response<String> response) {
            // Example traces: {"ret":200,"data":{"code":"0","info":[...]}} gives onSuccess(info
            // array). {"ret":200,"data":{"code":"700"}} gives onReLogin(). {"ret":400,"msg":"m"}
            // gives onError(400,"m","").
            LogUtils.logMessage(TAG, "网络接口返回的总数据:" + response.body());
            try {
                String retData = response.body();
                JSONObject jsonObject = new JSONObject(retData);
                // ret is read with getString and then parsed, so both 200 and "200" pass. A ret
                // such as "ok" throws and ends in onError(-2).
                int ret = Integer.parseInt(jsonObject.getString("ret"));
                if (ret == RET_SUCCESS) {

                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    LogUtils.logMessage(TAG, "网络接口返回的居中数据:" + dataJsonObject);
                    String code = dataJsonObject.getString("code");
                    LogUtils.logMessage(TAG, "网络接口返回的Code:" + code);
                    // The relogin check runs before the not-OK check. Without this order, "700"
                    // would be reported through onError instead.
                    if (code.equals(CODE_RELOGIN)) {
                        if (listener != null) {
                            listener.onReLogin();
                        }

                    } else if (!code.equals(CODE_OK)) {  //0 是正常返回
                        if (listener != null) {
                            LogUtils.logMessage(TAG, "网络接口返回的错误码:" + code);
                            // A non-zero code must be numeric text. For example, "1001" gives
                            // onError(1001, msg, msgEn), while code "E1" or a missing msgEn throws
                            // and becomes onError(-2).
                            listener.onError(Integer.parseInt(code), dataJsonObject.getString("msg"), dataJsonObject.getString("msgEn"));
                        }

                    } else if ("0".equals(code)) {
                        if (listener != null) {
                            LogUtils.logMessage(TAG, "网络接口返回正确数据:" + dataJsonObject.getJSONArray("info"));
                            // data.info must be a JSON array. An object or a missing info throws,
                            // so the listener gets onError(-2) instead of onSuccess.
                            listener.onSuccess(dataJsonObject.getJSONArray("info"));
                        }

                    }
                } else {
                    if (listener != null) {
                        LogUtils.logMessage(TAG, "网络接口返回失败抛出异常msg:" + jsonObject.getString("msg"));
                        // The top-level msg is required here. Without it getString throws, and the
                        // catch reports -2 instead of RET_FAILURE.
                        listener.onError(RET_FAILURE, jsonObject.getString("msg"), "");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logMessage(TAG, "网络接口返回数据JSON解析失败==0===" + Log.getStackTraceString(e));
                LogUtils.logMessage(TAG, "网络接口返回数据JSON解析失败==1===" + response.body());
                LogUtils.logMessage(TAG, "网络接口返回数据JSON解析失败==2===" + e.toString());

                if (listener != null) {
                    // The catch also covers exceptions thrown from inside the listener's own
                    // onSuccess, onError or onReLogin. Such a listener then also receives
                    // onError(-2).
                    listener.onError(-2, "JSON解析失败", "JSON解析失败");
                }
            }
        }
    }

    /**
     * Adapter for the same envelope, but it delivers the whole data object and treats a missing
     * data.code as success. It does not override uploadProgress, so onProgress is never called.
     */
    private static class RetDataCallback extends StringCallback {
        private RequestCallback listener;

        public RetDataCallback(RequestCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onError(Response<String> response) {
            if (listener != null) {
                LogUtils.logMessage(TAG, "网络接口联网失败");
                listener.onFailure(null);
            }
        }

        @Override
        public void onSuccess(Response<String> response) {
            LogUtils.logMessage(TAG, "网络接口返回的总数据:" + response.body());
            try {
                String retData = response.body();
                JSONObject jsonObject = new JSONObject(retData);
                int ret = Integer.parseInt(jsonObject.getString("ret"));
                if (ret == RET_SUCCESS) {
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    LogUtils.logMessage(TAG, "网络接口返回的居中数据:" + dataJsonObject);
                    // Defaulting to "0" means {"ret":200,"data":{"name":"x"}} reaches onSuccess
                    // with that whole data object.
                    String code = "0";
                    if (dataJsonObject.has("code"))
                        code = dataJsonObject.getString("code");
                    if (code.equals(CODE_RELOGIN)) {
                        if (listener != null) {
                            listener.onReLogin();
                        }
                    } else if (!code.equals(CODE_OK)) {
                        if (listener != null) {
                            LogUtils.logMessage(TAG, "网络接口返回的错误码:" + code);
                            // As in ProgressInfoCallback, a non-numeric code or a missing msg or
                            // msgEn throws here. Here the catch hands the raw body to onRawResult.
                            listener.onError(Integer.parseInt(code), dataJsonObject.getString("msg"), dataJsonObject.getString("msgEn"));
                        }
                    } else if (code.equals("0")) {
                        if (listener != null) {
                            LogUtils.logMessage(TAG, "网络接口返回正确数据:" + dataJsonObject);
                            // The full data object is passed, code field included, so callers read
                            // their fields from it directly.
                            listener.onSuccess(dataJsonObject);
                        }
                    }
                } else {
                    if (listener != null) {
                        // The server's msg is required; if it is missing, the catch ends in
                        // onRawResult instead.
                        listener.onError(RET_FAILURE, jsonObject.getString("msg"), "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logMessage(TAG, "网络接口返回数据JSON解析失败" + Log.getStackTraceString(e));
                LogUtils.logMessage(TAG, "网络接口返回数据JSON解析失败==1===" + response.body());
                LogUtils.logMessage(TAG, "网络接口返回数据JSON解析失败==2===" + e.toString());
                if (listener != null) {
                    // A body that is not the envelope, such as plain text or a JSON array, reaches
                    // the caller unparsed here. Exceptions thrown by the listener's own callbacks
                    // also end up here.
                    listener.onRawResult(response.body());
                }
            }
        }
    }

    /**
     * Adapter for replies without the ret/data envelope. It checks only a top-level error_code and
     * otherwise passes the body through untouched.
     */
    private static class ErrorCodeCallback extends StringCallback {
        private RequestCallback listener;

        public ErrorCodeCallback(RequestCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onError(Response<String> response) {
            if (listener != null) {
                LogUtils.logMessage(TAG, "网络接口联网失败");
                listener.onFailure(null);
            }
        }

        @Override
        public void onSuccess(Response<String> response) {
                LogUtils.logMessage(TAG, "网络接口返回的总数据:" + response.body());
            try {
                String retData = response.body();
                JSONObject jsonObject = new JSONObject(retData);
                // A missing error_code counts as 0, so any JSON object without one is treated as
                // success.
                String errorCode = "0";
                if (jsonObject.has("error_code"))
                    errorCode = jsonObject.getString("error_code");
                // For example, {"error_code":5} gives onError(5, "", ""), while
                // {"error_code":0,"list":[]} passes the whole body to onRawResult. A non-numeric
                // error_code throws and also ends in onRawResult.
                if (Integer.parseInt(errorCode) != 0) {
                    if (listener != null) {
                        LogUtils.logMessage(TAG, "网络接口返回的错误码:" + errorCode);
                        listener.onError(Integer.parseInt(errorCode), "", "");
                    }
                } else {
                    if (listener != null) {
                        LogUtils.logMessage(TAG, "网络接口返回正确数据:" + response.body());
                        listener.onRawResult(response.body());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logMessage(TAG, "网络接口返回数据JSON解析失败");
                if (listener != null) {
                    // A body that is not a JSON object, for example a bare array, is still
                    // delivered as success through onRawResult.
                    listener.onRawResult(response.body());
                }
            }
        }
    }

    public void doNothing(String userId, String userSign, String nickname, Object tag, RequestCallback callback) {

    }

    public void getQqOpenId(String access_token, Object tag, StringCallback stringCallback) {

        // Posts to an external OAuth endpoint with the caller's own StringCallback, so none of the
        // envelope parsing applies and the caller must parse the body. unionid is always "1".
        HttpParams params = new HttpParams();
        params.put("access_token", access_token);
        params.put("unionid", "1");
        OkGo.<String>post("https://graph.qq.com/oauth2.0/me?")
                .tag(tag)
                .params(params)
                .execute(stringCallback);
    }

    public void openLogin(String nickname, String gender, String city, String originalAvatar, String uid, String id, Object tag, RequestCallback callback) {
        HttpParams params = new HttpParams();
        // type is fixed at "1". The uid argument is sent as openid and id as unionid, while gender
        // goes under sex and originalAvatar under headimgurl.
        params.put("type", "1");
        params.put("nickname", nickname);
        params.put("sex", gender);
        params.put("city", city);
        params.put("headimgurl", originalAvatar);
        params.put("unionid", id);
        params.put("openid", uid);
        sendObjectRequest("https://app.example/api/app/user/open_login/v1", params, tag, callback, false);

    }

    public void checkThirdAccountExists(String type, String uid, Object tag, RequestCallback callback) {
        // The uid argument is sent under unionid.
        HttpParams params = new HttpParams();
        params.put("service", "Login.checkThirdAccountExists");
        params.put("unionid", uid);
        params.put("type", type);

        postJsonRequest(App.API_URL, params, tag, callback);

    }

    public void loginByThird(String type, PlatformDb platformDb, String uid, Object tag, RequestCallback callback) {

        // The nickname and avatar are read from platformDb, which must be non-null. Only the uid
        // argument is sent as unionid.
        HttpParams params = new HttpParams();
        params.put("service", "Login.userLoginByThird");
        params.put("unionid", uid);
        params.put("nicename", platformDb.getUserName());
        params.put("type", type);
        params.put("avatar", platformDb.getUserIcon());

        postJsonRequest(App.API_URL, params, tag, callback);

    }


}
