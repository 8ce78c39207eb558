package alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.beldavex.sam.base.mvpbase.SimpleActivity;

import org.json.JSONObject;

/**
 * Stand-in for Alipay (the Alipay SDK and app, not served), a billing stand-in: it takes an order,
 * and as there is no Alipay to pay in, the payment ends unpaid. It says so and answers the screen
 * through its onPayResult(false, order id). It never answers paid.
 */
public class AliPayHelper {

    private final Activity activity;

    public AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(JSONObject order) {
        String orderId = order == null ? "" : order.optString("order_id");
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(activity, "支付宝支付未完成，未支付", Toast.LENGTH_SHORT).show();
            if (activity instanceof SimpleActivity) {
                ((SimpleActivity) activity).onPayResult(false, orderId);
            }
        });
    }
}
