package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WebViewJavascriptBridge's WVJBWebView (not served): a web view whose page calls the
 * app's handlers by name, {@code window.WVJBInterface.call(name, data)}, and gets the handler's
 * answer back in {@code window.WVJBCallback(name, answer)}.
 */
public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback<T> {
        void onResult(T answer);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    private final Map<String, WVJBHandler<Object, Object>> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(String name, String data) {
                main.post(() -> callHandler(name, data));
            }
        }, "WVJBInterface");
    }

    public void registerHandler(String name, WVJBHandler<Object, Object> handler) {
        handlers.put(name, handler);
    }

    /** Hands the page's data to the handler registered under this name. */
    public void callHandler(String name, Object data) {
        // Here callHandler runs a Java handler stored by registerHandler, whereas in
        // WebViewJavascriptBridge it calls a handler that the page's JavaScript registered.
        WVJBHandler<Object, Object> handler = handlers.get(name);
        if (handler != null) {
            handler.handler(data, answer -> evaluateJavascript("window.WVJBCallback && WVJBCallback("
                    + JSONObject.quote(name) + "," + JSONObject.quote(String.valueOf(answer)) + ")", null));
        }
    }
}
