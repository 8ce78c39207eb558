/*
 * Asks the server which language a book or the current user uses, and records the answer in a
 * static field that later decides which typeface text views get. checkLanguageType makes a
 * throwaway instance, requestLanguageType builds the query string and stores the caller's
 * callback, and sendRequest issues an asynchronous OkGo GET. Its reply goes through NetCallback,
 * which unpacks the ret/data envelope and routes errors, and then into LanguageInfoCallback, which
 * reads info.language and reports true only for "2". The apply* helpers run later and read the
 * same static languageType, so they only reflect a check that has already finished.
 */
package com.beldavex.sam;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.FontUtil;
import com.beldavex.sam.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpCallback;
import network.RequestCallback;

public class LanguageManager {

    /**
     * -1 until a check finishes with language "2"; every finished check first resets it to -1, so
     * a later non-"2" answer clears an earlier 2.
     */
    private static int languageType = -1;
    /**
     * Written only on the book_id path, as "&bookId=<id>"; requests made with the user's uid leave
     * it unchanged.
     */
    public static String bookIdParam = "";//切换课本的id参数

    private LanguageCallback callback;

    /**
     * Each call makes a new instance, so every request keeps its own callback field.
     */
    public static void checkLanguageType(Context context, String bookId, LanguageCallback languageCallback){
        LanguageManager mLanguageManager = new LanguageManager();
        mLanguageManager.requestLanguageType(bookId, context, languageCallback);
    }

    /**
     * If book_id equals the current uid it is sent as uid, otherwise as book_id, e.g. with uid
     * "42", "42" gives "&uid=42" while "7" gives "&book_id=7" and bookIdParam "&bookId=7"; a null
     * book_id throws NullPointerException. object is used only as the OkGo request tag.
     */
    public void requestLanguageType(String book_id, Object object, LanguageCallback languageCallback){
        HttpParams params = new HttpParams();
        String paramsName = "";
        if (book_id.equals(App.getInstance().getUid())){
            paramsName = "&uid=" + book_id;
        }else{//book_id
            paramsName = "&book_id=" + book_id;
            bookIdParam = "&bookId=" + book_id;//切换课本参数
        }
        // Stored before the request is sent, so it is in place when the asynchronous reply
        // arrives.
        callback = languageCallback;
        // paramsName begins with "&" and is joined straight onto languageApiUrl; the HttpParams
        // object stays empty.
        sendRequest(App.languageApiUrl + paramsName, params, object);
    }

    private void sendRequest(String url, HttpParams params, Object object) {
        LogUtils.log("sendObjectRequest", "post url------>" + url
                + "post params--------->" + params.toString());
        GetRequest<String> request = OkGo.get(url);
        request = request.tag(object);
        // The reply passes through NetCallback, which forwards parsed data to a
        // LanguageInfoCallback built on the application Context.
        request.params(params).execute(new NetCallback(new LanguageInfoCallback(App.getInstance())));
    }

    /**
     * Unpacks the common reply envelope and maps each outcome to one RequestCallback method.
     */
    private class NetCallback extends StringCallback {

        private RequestCallback listener;

        public NetCallback(RequestCallback listener) {
            this.listener = listener;
        }

        /**
         * 网络错误
         */
        @Override
        public void onError(Response<String> response) {
            // A network failure is reported as onNetworkError(null); it does not reach
            // onLanguageChecked and does not change languageType.
            if (listener != null) {
                LogUtils.logText("NetRequest", "网络接口联网失败");
                listener.onNetworkError(null);
            }
        }

        @Override
        public void onSuccess(Response<String> response) {
            LogUtils.logText("NetRequest", "网络接口返回的总数据:" + response.body());
            try {
                JSONObject jsonObject = new JSONObject(response.body());

                // ret arrives as a string and is parsed here; a missing or non-numeric ret throws
                // and ends up in onParseError.
                int ret = Integer.parseInt(jsonObject.getString("ret"));
                if (ret == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    LogUtils.logText("NetRequest", "网络接口返回的居中数据:" + data);
                    String code = "0";
                    // An absent data.code is treated as "0", i.e. success.
                    if (data.has("code")) {
                        code = data.getString("code");
                    }
                    // Code "700" calls onReLogin and nothing else.
                    if (code.equals("700")) {
                        if (listener != null) {
                            listener.onReLogin();
                        }
                        return;
                    }

                    if (code.equals("0")) {
                        if (listener != null) {
                            LogUtils.logText("NetRequest", "网络接口返回正确数据:" + data);
                            listener.onSuccess(data);

                        }
                        return;
                    }
                    // Any other code goes to onRequestError; a non-numeric code or a missing msg
                    // or msgEn throws, and the catch below turns that into onParseError.
                    if (listener != null) {
                        LogUtils.logText("NetRequest", "网络接口返回的错误码:" + code);
                        listener.onRequestError(Integer.parseInt(code),
                                data.getString("msg"), data.getString("msgEn"));// 请求失败时回调
                    }

                } else {
                    // A ret other than 200 is always reported with code 400 and the top-level msg.
                    if (listener != null) {
                        listener.onRequestError(400,
                                jsonObject.getString("msg"), "");
                    }
                }
            } catch (Exception e) {
                // Any exception, including bad JSON or missing fields, is reported through
                // onParseError with the raw body.
                e.printStackTrace();
                LogUtils.logText("NetRequest", "网络接口返回数据JSON解析失败");
                if (listener != null) {
                    listener.onParseError(response.body());// 数据解析异常时回调
                }

            }

        }
    }

    private class LanguageInfoCallback extends HttpCallback {
        public LanguageInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONObject jsonObject) {
            // The HttpCallback handling runs first, before this class reads the language.
            super.onSuccess(jsonObject);
            String type = "";
            try {
                // Expects {"info":{"language":...}}; if either key is missing, languageType is
                // reset and false is reported.
                JSONObject data = jsonObject.getJSONObject("info");
                type = data.getString("language");
            } catch (JSONException e) {
                e.printStackTrace();
                languageType = -1;
                if (callback != null) {
                    callback.onLanguageChecked(false);
                }
                return;
            }
            // Reset before the answer is read; languageType can become 2 only when a callback is
            // present, so with a null callback it always stays -1.
            languageType = -1;
            if (callback != null) {
                if (!TextUtils.isEmpty(type)) {
                    // Only the exact string "2" counts, e.g. "2" reports true and stores 2, while
                    // "1" reports false and leaves -1.
                    if (type.equals("2")) {
                        callback.onLanguageChecked(true);
                        // Set after onLanguageChecked(true) returns, so code inside that callback
                        // still reads -1 from getLanguageType.
                        languageType = 2;
                        LogUtils.log("111", "切换傣语");
                    } else {
                        callback.onLanguageChecked(false);
                    }
                } else {
                    callback.onLanguageChecked(false);
                    LogUtils.log("111", "不切换傣语");
                }
            }
        }
    }

    public interface LanguageCallback{
        void onLanguageChecked(boolean hasLanguage);
    }

    /**
     * Delegates to AppStateUtils and does not depend on languageType.
     */
    public boolean isLanguageSwitchEnabled() {
        return AppStateUtils.isEnabled();
    }

    public static int getLanguageType(){
        return languageType;
    }

    public static void setLanguageType(int type){languageType = type;}

    /**
     * Both static helpers make a throwaway instance only to reach the private methods; the result
     * depends only on the static languageType.
     */
    public static void applyTypeface(TextView mTextView){
        LanguageManager mLanguageManager = new LanguageManager();
        mLanguageManager.applyDefaultTypeface(mTextView);
    }
    public static void applyTypefaceStyle(TextView mTextView, Typeface mTypeface, int style){
        LanguageManager mLanguageManager = new LanguageManager();
        mLanguageManager.applyStyledTypeface(mTextView, mTypeface, style);
    }
    /**
     * With type 2 the FontUtil typeface is applied; otherwise Typeface.DEFAULT replaces whatever
     * typeface the view had.
     */
    private void applyDefaultTypeface(TextView mTextView){
        if (getLanguageType() == 2) {
            mTextView.setTypeface(FontUtil.getTypeface(App.getInstance()));
        } else {
            mTextView.setTypeface(Typeface.DEFAULT);
        }
    }
    /**
     * With type 2, mTypeface is ignored but style is still applied to the FontUtil typeface.
     */
    private void applyStyledTypeface(TextView mTextView, Typeface mTypeface, int style){
        if (getLanguageType() == 2) {
            mTextView.setTypeface(FontUtil.getTypeface(App.getInstance()), style);
        } else {
            mTextView.setTypeface(mTypeface, style);
        }
    }

    /**
     * Unlike the helpers above, these two ignore languageType and always apply the same typeface.
     */
    public static void applyCustomTypeface(TextView mTextView){
        mTextView.setTypeface(FontUtil.getTypeface(App.getInstance()));
    }
    public static void resetTypeface(TextView mTextView){
        mTextView.setTypeface(Typeface.DEFAULT);
    }
}
