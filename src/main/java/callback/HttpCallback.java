/*
 * Routes every RequestCallback event through a chain of hooks that share one signature and end in
 * a default. Array and object successes end in empty hooks. A non-envelope body and both error
 * kinds end by dismissing the loading dialog, and errors also show a toast. A subclass may
 * override any hook in a chain, but the hooks after it, including the default, then run only if
 * the override calls super.
 */
package callback;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.utils.ClassNavigator;
import com.lzy.okgo.model.Progress;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The callers' base callback. Callers override the event under different names; each name hands
 * on to the next one of its event, so that the override a caller writes is reached. The last one
 * of each event is the default: an error shows the server's message and dismisses the caller's
 * loading dialog.
 */
public class HttpCallback implements RequestCallback {

    protected Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onProgress(Progress progress) {
    }

    // success with the info array
    @Override
    public void onSuccess(JSONArray info) {
        // Chain: onSuccessArray, onSucceedArray, onSucceed(JSONArray), onArraySuccess, then the
        // empty onDataSuccess. Nothing is dismissed on array success, so the subclass must close
        // the dialog itself.
        onSuccessArray(info);
    }

    public void onSuccessArray(JSONArray info) {
        onSucceedArray(info);
    }

    public void onSucceedArray(JSONArray info) {
        onSucceed(info);
    }

    public void onSucceed(JSONArray info) {
        onArraySuccess(info);
    }

    public void onArraySuccess(JSONArray info) {
        onDataSuccess(info);
    }

    public void onDataSuccess(JSONArray info) {
    }

    // success with the data object
    @Override
    public void onSuccess(JSONObject data) {
        // Chain: onSucceedObject, onObjectSuccess, then the empty onSuccessObject. As with array
        // success, the loading dialog stays up unless the override closes it.
        onSucceedObject(data);
    }

    public void onSucceedObject(JSONObject data) {
        onObjectSuccess(data);
    }

    public void onObjectSuccess(JSONObject data) {
        onSuccessObject(data);
    }

    public void onSuccessObject(JSONObject data) {
    }

    // an answer that is not the envelope
    @Override
    public void onRawResult(String body) {
        onSucceed(body);
    }

    /**
     * Overloads onSucceed(JSONArray), and the argument's static type picks which one runs. A
     * subclass overriding one does not catch the other.
     */
    public void onSucceed(String body) {
        onContent(body);
    }

    public void onContent(String body) {
        onMessage(body);
    }

    public void onMessage(String body) {
        dismissLoading();
    }

    // the server's error code and message
    @Override
    public void onError(int code, String msg, String msgEn) {
        // Chain: onDataError, onFailure(int, String, String), onCodeError. These onFailure and
        // onError are overloads, separate from the network-failure pair.
        onDataError(code, msg, msgEn);
    }

    public void onDataError(int code, String msg, String msgEn) {
        onFailure(code, msg, msgEn);
    }

    public void onFailure(int code, String msg, String msgEn) {
        onCodeError(code, msg, msgEn);
    }

    public void onCodeError(int code, String msg, String msgEn) {
        dismissLoading();
        // An empty or null message shows no toast, but the dialog has already been dismissed.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    // no answer
    @Override
    public void onFailure(String result) {
        // Chain: onNetError, onNetFailing, then onError(String). That last hook toasts the generic
        // network-error text and does not show result.
        onNetError(result);
    }

    public void onNetError(String result) {
        onNetFailing(result);
    }

    public void onNetFailing(String result) {
        onError(result);
    }

    public void onError(String result) {
        dismissLoading();
        Toast.makeText(context, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    /** The login has expired: the user is logged out and asked to log in again. */
    @Override
    public void onReLogin() {
        dismissLoading();
        // The stored user is cleared before login opens, so App.isLogin is already false there.
        // This event has no chain and is overridden directly.
        App.getInstance().clearUserInfo();
        Toast.makeText(context, R.string.relogin, Toast.LENGTH_SHORT).show();
        ClassNavigator.startLogin(context);
    }

    /**
     * Only a SimpleActivity context has a dialog to close. Any other context gets its toasts but
     * no dismissal.
     */
    private void dismissLoading() {
        if (context instanceof SimpleActivity) {
            ((SimpleActivity) context).dismissLoading();
        }
    }
}
