package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in backend's requests and its in-memory store, seeded from {@code seed.json} beside
 * this file. Each request is found by host and path, and on the API roots by its service.
 */
public class Backend {

    /** An error answer: the app shows its message. */
    public static class ApiError extends RuntimeException {
        final int code;
        final String msgEn;

        ApiError(int code, String msg, String msgEn) {
            super(msg);
            this.code = code;
            this.msgEn = msgEn;
        }
    }

    interface Request {
        JsonElement answer(Map<String, String> params);
    }

    private static final String SEED = "stubs/standin/seed.json";

    private final Map<String, Request> requests = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** SMS codes sent, by phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
    JsonObject store;

    Backend() {
        reset();
        Devices.register(this);
        Accounts.register(this);
    }

    /** Answers requests to this route (host and path), or of this service on an API root. */
    void on(String route, Request request) {
        requests.put(route, request);
    }

    /** Seeds the store anew and forgets the codes sent. */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            store = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        smsCodes.clear();
    }

    /** The SMS code last sent to this phone, as the SMS gateway would deliver it. */
    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized JsonElement answer(String route, Map<String, String> params) {
        String service = params.get("service");
        Request request = requests.get(service != null ? service : route);
        if (request == null) {
            throw new ApiError(404, "未知请求 " + route, "Unknown request " + route);
        }
        return request.answer(params);
    }

    void sendSms(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new ApiError(1001, "请输入手机号", "Phone number required");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        StandInServer.LOG.info("SMS to " + phone + ": your code is " + code);
    }

    void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new ApiError(1002, "验证码错误", "Wrong verification code");
        }
    }
}
