package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Accounts: login by phone and password (student and teacher APIs), whether a phone is
 * registered, SMS codes, registration, WeChat sign-in and binding it to a phone, password reset,
 * and the schools to register with. Users live in the store's "users", schools in "schools".
 */
class Accounts {

    private final Backend backend;

    private Accounts(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        Accounts accounts = new Accounts(backend);
        backend.on("app.example/api/app/login/v1", p -> accounts.login(p.get("phone"), p.get("password")));
        // the teacher login URL-encodes the password before the form does
        backend.on("Login.userLogin", p -> Courses.array(accounts.login(p.get("user_login"),
                URLDecoder.decode(String.valueOf(p.get("user_pass")), StandardCharsets.UTF_8))));
        backend.on("app.example/api/app/user/info/v1", p -> {
            JsonObject info = new JsonObject();
            info.addProperty("user_exist", accounts.user("mobile", p.get("phone")) != null);
            return info;
        });
        backend.on("app.example/api/sendCode/v1", p -> {
            backend.sendSms(p.get("phone"));
            return new JsonArray();
        });
        backend.on("app.example/api/app/register/v1", accounts::register);
        backend.on("app.example/api/app/user/open_login/v1", accounts::openLogin);
        backend.on("app.example/api/app/user/bind_third/v1", accounts::bindThird);
        backend.on("app.example/api/app/verify/v1", accounts::verify);
        backend.on("app.example/api/app/reset_password/v1", accounts::resetPassword);
        backend.on("app.example/api/app/info/v1", accounts::schools);
    }

    /** The user whose field has this value, or null. */
    private JsonObject user(String field, String value) {
        return backend.find("users", field, value);
    }

    /** The user as the app reads it: without the password and the reset token. */
    static JsonObject answer(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("reset_token");
        return copy;
    }

    private JsonObject login(String phone, String password) {
        JsonObject user = user("mobile", phone);
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(password)) {
            throw new Backend.ApiError(1011, "手机号或密码错误", "Wrong phone number or password");
        }
        return answer(user);
    }

    /** A new user, with a new uid and token. */
    private JsonObject addUser() {
        int uid = 10;
        for (JsonElement element : backend.table("users")) {
            uid = Math.max(uid, element.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid + 1));
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("user_type", "0");
        backend.table("users").add(user);
        return user;
    }

    /** Checks a phone that is to join an account: not registered, its SMS code right, the school known. */
    private void checkJoin(Map<String, String> p) {
        if (user("mobile", p.get("phone")) != null) {
            throw new Backend.ApiError(1012, "该手机号码已注册", "Phone number already registered");
        }
        backend.checkSms(p.get("phone"), p.get("code"));
        if (find(p.get("school_id"), null, null).isEmpty()) {
            throw new Backend.ApiError(1013, "校区不存在", "No such school");
        }
    }

    private JsonElement register(Map<String, String> p) {
        checkJoin(p);
        JsonObject user = addUser();
        user.addProperty("mobile", p.get("phone"));
        user.addProperty("password", p.get("password"));
        user.addProperty("school_id", p.get("school_id"));
        user.addProperty("user_nickname", p.get("phone"));
        return answer(user);
    }

    /** WeChat sign-in: the account of this union id, made on first sign-in; it needs a phone bound. */
    private JsonElement openLogin(Map<String, String> p) {
        JsonObject user = user("unionid", p.get("unionid"));
        if (user == null) {
            user = addUser();
            user.addProperty("unionid", p.get("unionid"));
            user.addProperty("openid", p.get("openid"));
            user.addProperty("user_nickname", p.get("nickname"));
            user.addProperty("avatar", p.get("headimgurl"));
            user.addProperty("sex", p.get("sex"));
        }
        JsonObject info = answer(user);
        info.addProperty("id", user.get("uid").getAsString());
        info.addProperty("need_bind", user.has("mobile") ? "0" : "1");
        return info;
    }

    private JsonElement bindThird(Map<String, String> p) {
        JsonObject user = user("uid", p.get("uid"));
        if (user == null) {
            throw new Backend.ApiError(1014, "账号不存在", "No such account");
        }
        checkJoin(p);
        user.addProperty("mobile", p.get("phone"));
        user.addProperty("school_id", p.get("school_id"));
        return answer(user);
    }

    /** The right SMS code for a registered phone gives a token that allows one password reset. */
    private JsonElement verify(Map<String, String> p) {
        JsonObject user = user("mobile", p.get("phone"));
        if (user == null) {
            throw new Backend.ApiError(1015, "该手机号码未注册", "Phone number not registered");
        }
        backend.checkSms(p.get("phone"), p.get("code"));
        String token = UUID.randomUUID().toString();
        user.addProperty("reset_token", token);
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        return info;
    }

    private JsonElement resetPassword(Map<String, String> p) {
        JsonObject user = user("mobile", p.get("phone"));
        if (user == null || !user.has("reset_token") || !user.get("reset_token").getAsString().equals(p.get("token"))) {
            throw new Backend.ApiError(1016, "请重新验证手机号", "Verify the phone number again");
        }
        user.remove("reset_token");
        user.addProperty("password", p.get("password"));
        return new JsonObject();
    }

    /** Schools by code ("id"), or by province and city (any city when it is empty). */
    private JsonElement schools(Map<String, String> p) {
        return find(p.get("id"), p.get("province"), p.get("city"));
    }

    private JsonArray find(String id, String province, String city) {
        JsonArray found = new JsonArray();
        for (JsonElement element : backend.table("schools")) {
            JsonObject school = element.getAsJsonObject();
            boolean match = id != null ? school.get("school_id").getAsString().equals(id)
                    : school.get("province").getAsString().equals(province)
                    && (city == null || city.isEmpty() || school.get("city").getAsString().equals(city));
            if (match) {
                JsonObject row = new JsonObject();
                row.add("school_id", school.get("school_id"));
                row.add("name", school.get("name"));
                found.add(row);
            }
        }
        return found;
    }
}
