/*
 * Callbacks for one request's outcome: a network failure, a demand to log in again, parsed data, a
 * server error code with both messages, or an unparseable body.
 */
package network;

import org.json.JSONObject;

/**
 * What LanguageManager reports of its request.
 */
public interface RequestCallback {

    void onNetworkError(String result);

    void onReLogin();

    void onSuccess(JSONObject data);

    void onRequestError(int code, String msg, String msgEn);

    void onParseError(String body);
}
