package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * The course catalogue: categories, sections, banners, course details and their lessons, the
 * learn lists, and what each user has bought.
 */
class Courses {

    static void register(Backend b) {
        b.on("Home.getConfig", p -> array(b.store.get("config")));
        b.on("Home.getIndexType", p -> b.table("categories"));
        b.on("Home.advertisementPicture", p -> b.table("banners"));
        b.on("Home.getIndexTypeClass", p -> {
            JsonArray sections = new JsonArray();
            for (JsonElement row : b.table("sections")) {
                JsonObject section = row.getAsJsonObject().deepCopy();
                if (section.get("pid").getAsString().equals(p.get("indexType"))) {
                    JsonArray classes = new JsonArray();
                    for (JsonElement id : section.remove("courses").getAsJsonArray()) {
                        classes.add(b.find("courses", "id", id.getAsString()));
                    }
                    section.add("classInfo", classes);
                    sections.add(section);
                }
            }
            return sections;
        });
        // the lessons whose course name holds the keyword
        b.on("Home.getIndex", p -> {
            String keyword = p.getOrDefault("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonElement row : b.table("lessons")) {
                JsonObject course = b.find("courses", "id", row.getAsJsonObject().get("class_id").getAsString());
                if (course.get("name_ch").getAsString().contains(keyword)) {
                    list.add(live(b, row.getAsJsonObject()));
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return array(page);
        });
        b.on("app.example/api/app/course/detail/v1/", p -> {
            JsonObject course = course(b, p.get("id"));
            JsonObject detail = new JsonObject();
            detail.add("class_id", course.get("id"));
            detail.add("logo", course.get("class_thumb"));
            detail.add("class_short_desc", course.get("class_short_desc"));
            detail.add("class_intro", course.get("class_intro"));
            detail.add("price", course.get("price"));
            detail.add("valid_days", course.get("valid_days"));
            detail.addProperty("is_pay", bought(b, p.get("uid"), p.get("id")) ? "1" : "0");
            return detail;
        });
        b.on("Home.class_show", p -> {
            JsonObject course = course(b, p.get("classid"));
            JsonObject shown = new JsonObject();
            shown.add("id", course.get("id"));
            shown.add("name_ch", course.get("name_ch"));
            shown.add("sample_lesson", course.get("sample_lesson"));
            JsonObject info = new JsonObject();
            info.add("class", shown);
            return info;
        });
        // a class's lesson (its trial lesson when none is named), as the player needs it
        b.on("Live.getClassLiveInfo", p -> {
            String topic = p.getOrDefault("topicId", "");
            JsonObject lesson = b.find("lessons", "id", topic.isEmpty() ? course(b, p.get("classId")).get("sample_lesson").getAsString() : topic);
            if (lesson == null) {
                throw new Backend.ApiError(1201, "暂无课程内容", "The class has no lesson");
            }
            return array(live(b, lesson));
        });
        b.on("Live.getResInfo", p -> {
            JsonObject lesson = b.find("lessons", "id", p.get("id"));
            if (lesson == null) {
                throw new Backend.ApiError(1202, "没有该课程资料", "No such lesson");
            }
            JsonObject details = new JsonObject();
            details.add("bookid", lesson.get("bookid"));
            return details;
        });
        b.on("User.getAliCdnRecord", p -> {
            JsonObject record = b.find("records", "id", p.get("id"));
            if (record == null) {
                throw new Backend.ApiError(1203, "没有该回放", "No such recording");
            }
            return array(record);
        });
        b.on("web.example/api/user/languageType", p -> {
            JsonObject book = b.find("books", "id", p.getOrDefault("book_id", ""));
            return language(book == null ? "1" : book.get("language").getAsString());
        });
    }

    static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    static JsonObject language(String language) {
        JsonObject info = new JsonObject();
        info.addProperty("language", language);
        return info;
    }

    static JsonObject course(Backend b, String id) {
        JsonObject course = b.find("courses", "id", id);
        if (course == null) {
            throw new Backend.ApiError(1200, "课程不存在", "No such course");
        }
        return course;
    }

    /** A lesson as the app's LiveJson reads it. */
    static JsonObject live(Backend b, JsonObject lesson) {
        JsonObject course = course(b, lesson.get("class_id").getAsString());
        JsonObject live = lesson.deepCopy();
        live.remove("id");
        live.remove("class_id");
        live.remove("bookid");
        live.add("classid", course.get("id"));
        live.add("topic_id", lesson.get("id"));
        live.add("sample_lesson", course.get("sample_lesson"));
        live.add("uid", course.get("uid"));
        live.add("user_nicename", course.get("user_nickname"));
        return live;
    }

    static boolean bought(Backend b, String uid, String classId) {
        for (JsonElement row : b.table("bought")) {
            JsonObject purchase = row.getAsJsonObject();
            if (purchase.get("uid").getAsString().equals(uid) && purchase.get("class_id").getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }
}
