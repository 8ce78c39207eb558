package wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.utils.EventBusUtils;

import org.json.JSONObject;

/**
 * Stand-in for WeChat pay (the WeChat SDK and app, not served), a billing stand-in: it takes a
 * WeChat prepay order, and as there is no WeChat to pay in, the payment ends unpaid. It says so
 * and answers on the app's WeChat result path, Event.PaySuccess with WeChat's result code: -2
 * (cancelled), or -1 for an order that lacks a parameter. It never answers 0 (paid).
 */
public class WxPayHelper {

    private static final String[] ORDER = {"appid", "partnerid", "prepayid", "package", "noncestr", "timestamp"};
    private final Activity activity;

    public WxPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(JSONObject order) {
        int code = -2;
        for (String parameter : ORDER) {
            if (order == null || order.optString(parameter).isEmpty()) {
                code = -1;
            }
        }
        final int result = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(activity, result == -1 ? "微信支付订单有误，未支付" : "微信支付未完成，未支付", Toast.LENGTH_SHORT).show();
            EventBusUtils.post(new Event.PaySuccess(result));
        });
    }
}
