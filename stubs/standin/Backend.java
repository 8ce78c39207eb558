package standin;

import com.google.gson.JsonArray;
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
    /** Files uploaded, by the route they are served at. */
    private final Map<String, byte[]> files = new HashMap<>();
    JsonObject store;

    Backend() {
        reset();
        Devices.register(this);
        Courses.register(this);
        Accounts.register(this);
        Payments.register(this);
        Schools.register(this);
        Profiles.register(this);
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

    /** Keeps an uploaded file on this host; the URL it is served at. */
    public synchronized String keep(String host, String name, byte[] content) {
        String route = host + "/upload/" + (files.size() + 1) + "-" + name;
        files.put(route, content);
        return "http://" + route;
    }

    synchronized byte[] file(String route) {
        return files.get(route);
    }

    synchronized JsonElement answer(String route, Map<String, String> params) {
        String service = params.get("service");
        Request request = requests.get(service != null ? service : route);
        if (request == null) {
            // a route ending in "/" takes the rest of the path as its "id"
            for (Map.Entry<String, Request> entry : requests.entrySet()) {
                if (entry.getKey().endsWith("/") && route.startsWith(entry.getKey()) && route.length() > entry.getKey().length()) {
                    params.put("id", route.substring(entry.getKey().length()));
                    request = entry.getValue();
                }
            }
        }
        if (request == null) {
            throw new ApiError(404, "未知请求 " + route, "Unknown request " + route);
        }
        return request.answer(params);
    }

    /** The user of a request that needs a login: its uid and token must match (else code 700). */
    JsonObject user(Map<String, String> params) {
        JsonObject user = find("users", "uid", String.valueOf(params.get("uid")));
        if (user == null || !user.get("token").getAsString().equals(params.get("token"))) {
            throw new ApiError(700, "登录已失效，请重新登录", "Please log in again");
        }
        return user;
    }

    /** The rows of a table of the store; tests may change them. */
    public JsonArray table(String name) {
        return store.getAsJsonArray(name);
    }

    /** The first row of the table whose field has this value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && cell.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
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
