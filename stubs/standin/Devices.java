package standin;

import com.google.gson.JsonArray;

/**
 * Device activation: an SMS code per phone, then the activation code, which as a licence check is
 * always refused.
 */
class Devices {

    static void register(Backend backend) {
        backend.on("web.example/api/pad/sendCode/v1", p -> {
            backend.sendSms(p.get("mobile"));
            return new JsonArray();
        });
        // verifyPadCode posts to the teacher API root without a service
        backend.on("web.example/api/public/", p -> {
            backend.checkSms(p.get("mobile"), p.get("verify_code"));
            throw new Backend.ApiError(1003, "激活码无效", "Invalid activation code");
        });
    }
}
