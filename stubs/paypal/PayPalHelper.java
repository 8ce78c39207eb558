package paypal;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for PayPal (the PayPal SDK, not served), a billing stand-in. It needs no account, so
 * init keeps nothing; as there is no PayPal to pay in, pay hands the screen a cancelled result on
 * its onActivityResult, and handleResult reads its results as cancelled. It never answers paid.
 */
public class PayPalHelper {

    private static final int REQUEST_PAY = 2001;
    private static final PayPalHelper INSTANCE = new PayPalHelper();

    public interface ResultCallback {
        void onSuccess();

        void onFailed();

        void onCancel();

        void onInvalid();

        void onClosed();

        void onPending();
    }

    public static void init(Activity activity, String sandbox, String liveClient, String sandboxClient,
                            String liveSecret, String sandboxSecret) {
    }

    public static PayPalHelper getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String orderDesc, String money) {
        new Handler(Looper.getMainLooper()).post(() -> activity.onActivityResult(REQUEST_PAY, Activity.RESULT_CANCELED, null, null));
    }

    public void handleResult(Activity activity, int requestCode, int resultCode, Intent data, ResultCallback callback) {
        if (requestCode != REQUEST_PAY) {
            callback.onInvalid();
        } else {
            callback.onCancel();
        }
    }
}
