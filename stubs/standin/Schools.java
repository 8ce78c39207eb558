package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The user's schools and switching between them, and what the user follows: classes (page by
 * page, followed and unfollowed) and teachers. Seed tables "user_schools", "attention", "follows".
 */
class Schools {

    /** Rows of a page of followed classes or teachers. */
    static final int PAGE = 2;

    static void register(Backend b) {
        // the user (uid in "school") and the schools they may switch between; info[0] is the list
        b.on("Home.cooperationSchool", p -> Courses.array(schools(b, p.get("school"))));
        b.on("User.updateUserSchool", p -> {
            JsonObject user = b.user(p);
            for (JsonElement school : schools(b, user.get("uid").getAsString())) {
                if (school.getAsJsonObject().get("school").getAsString().equals(p.get("school_id"))) {
                    user.addProperty("users_school", p.get("school_id"));
                    user.addProperty("school_id", p.get("school_id"));
                    user.add("school_name", school.getAsJsonObject().get("name"));
                    return school;
                }
            }
            throw new Backend.ApiError(1301, "不能切换到该学校", "Not one of your schools");
        });
        b.on("User.getAttentionClass", p -> {
            JsonArray classes = new JsonArray();
            for (JsonElement row : rows(b, "attention", p)) {
                JsonObject course = Courses.course(b, row.getAsJsonObject().get("class_id").getAsString());
                JsonObject item = new JsonObject();
                item.add("class_id", course.get("id"));
                item.addProperty("emporary", 0);
                item.addProperty("price_type", "1");
                item.add("android_price", course.get("android_price"));
                item.add("price_now", course.get("android_price"));
                item.add("class_thumb", course.get("class_thumb"));
                item.add("name_ch", course.get("name_ch"));
                item.add("class_intro", course.get("class_intro"));
                classes.add(item);
            }
            return Courses.array(classes);
        });
        // handle 1 follows the class, 0 unfollows it
        b.on("User.setDelAttentionClass", p -> {
            String uid = b.user(p).get("uid").getAsString();
            Courses.course(b, p.get("class"));
            b.table("attention").remove(find(b, uid, p.get("class")));
            if ("1".equals(p.get("handle"))) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("class_id", p.get("class"));
                b.table("attention").add(row);
            }
            return new JsonArray();
        });
        b.on("User.userFollowList", p -> {
            JsonArray teachers = new JsonArray();
            for (JsonElement row : rows(b, "follows", p)) {
                JsonObject user = b.find("users", "uid", row.getAsJsonObject().get("touid").getAsString());
                JsonObject teacher = new JsonObject();
                teacher.add("uid", user.get("uid"));
                teacher.add("user_nickname", user.get("user_nickname"));
                teacher.add("avatar", user.get("avatar"));
                teachers.add(teacher);
            }
            return teachers;
        });
    }

    private static JsonArray schools(Backend b, String uid) {
        JsonArray schools = new JsonArray();
        for (JsonElement row : b.table("user_schools")) {
            if (row.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                JsonObject school = b.find("schools", "school_id", row.getAsJsonObject().get("school_id").getAsString());
                JsonObject item = new JsonObject();
                item.add("school", school.get("school_id"));
                item.add("name", school.get("name"));
                item.add("name_en", school.get("name"));
                item.addProperty("logo", "");
                schools.add(item);
            }
        }
        return schools;
    }

    /** The logged-in user's rows of the table on page "p". */
    private static JsonArray rows(Backend b, String table, Map<String, String> p) {
        String uid = b.user(p).get("uid").getAsString();
        int first = (Integer.parseInt(p.get("p")) - 1) * PAGE;
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement row : b.table(table)) {
            if (row.getAsJsonObject().get("uid").getAsString().equals(uid) && index++ >= first && page.size() < PAGE) {
                page.add(row);
            }
        }
        return page;
    }

    private static JsonObject find(Backend b, String uid, String classId) {
        for (JsonElement row : b.table("attention")) {
            JsonObject attention = row.getAsJsonObject();
            if (attention.get("uid").getAsString().equals(uid) && attention.get("class_id").getAsString().equals(classId)) {
                return attention;
            }
        }
        return null;
    }
}
