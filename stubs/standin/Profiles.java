package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Profiles: the logged-in user's basic info and changes to its fields (student and teacher APIs),
 * and picture upload, whose file the server keeps and serves at the URL it answers.
 */
class Profiles {

    /** The fields a user may change, by the key the app sends (AppConfig.EditKeys) and the field they are. */
    private static final Map<String, String> FIELDS = Map.of("nickname", "user_nickname", "fullName", "full_name",
            "email", "user_email", "mobile", "mobile", "sex", "sex", "city", "city", "weChat", "weChat",
            "facebook", "facebook", "qq", "qq", "avatar", "avatar");

    static void register(Backend b) {
        b.on("app.example/api/app/user/basic/info/v1", p -> Accounts.answer(b.user(p)));
        b.on("web.example/api/user/userBasicInfo/v1", p -> Accounts.answer(b.user(p)));
        b.on("app.example/api/app/user/info/modify/v1", p -> modify(b.user(p), p.get("data")));
        b.on("web.example/api/user/changeUserInfo/v1", p -> modify(b.user(p), p.get("data")));
        // the multipart file part arrives kept, as its URL
        b.on("Live.uploadImage", p -> {
            if (p.get("file") == null) {
                throw new Backend.ApiError(1118, "上传失败", "Upload failed");
            }
            return Courses.array(new JsonPrimitive(p.get("file")));
        });
    }

    /** Sets the fields of the JSON object data on the user. */
    private static JsonElement modify(JsonObject user, String data) {
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(data).getAsJsonObject().entrySet()) {
            if (!FIELDS.containsKey(field.getKey())) {
                throw new Backend.ApiError(1115, "更改失败", "Modification failed");
            }
            user.add(FIELDS.get(field.getKey()), field.getValue());
        }
        return new JsonArray();
    }
}
