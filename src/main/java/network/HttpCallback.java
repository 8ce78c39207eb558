/*
 * Adapts callback.HttpCallback to RequestCallback: network, request and parse errors go to the
 * parent's onFailure, onError and onRawResult.
 */
package network;

import android.content.Context;

/**
 * The app's callback for LanguageManager's request: its events under the names that LanguageManager
 * reports them by, handed on to the app's callback.
 */
public class HttpCallback extends callback.HttpCallback implements RequestCallback {

    public HttpCallback(Context context) {
        super(context);
    }

    @Override
    public void onNetworkError(String result) {
        onFailure(result);
    }

    @Override
    public void onRequestError(int code, String msg, String msgEn) {
        onError(code, msg, msgEn);
    }

    @Override
    public void onParseError(String body) {
        // A body that could not be parsed is passed on unchanged.
        onRawResult(body);
    }
}
