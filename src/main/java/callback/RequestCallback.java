/*
 * The two onSuccess overloads split the answer by shape: the info array or the whole data object.
 * HttpCallback gives every method a default, so callers can extend it and override only what they
 * need.
 */
package callback;

import com.lzy.okgo.model.Progress;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What NetRequest reports of a request.
 */
public interface RequestCallback {

    /**
     * Reports transfer progress as okgo's Progress model. HttpCallback ignores it.
     */
    void onProgress(Progress progress);

    /** The request did not reach the server or got no answer. */
    void onFailure(String result);

    /** The server asks for a new login (code 700). */
    void onReLogin();

    /** The server answered with an error code and its message. */
    void onError(int code, String msg, String msgEn);

    /** Success: the answer's info array. */
    void onSuccess(JSONArray info);

    /** Success: the answer's whole data object. */
    void onSuccess(JSONObject data);

    /** An answer that could not be read as the expected envelope. */
    void onRawResult(String body);
}
