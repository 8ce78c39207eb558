package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * The course catalogue: categories, sections, banners, course details and their lessons, the
 * learn lists, and what each user has bought.
 */
class Courses {

    /** Rows of a page of the teacher's learn list. */
    static final int PAGE = 2;

    static void register(Backend b) {
        b.on("Home.getConfig", p -> b.table("config"));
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
        // a class's lesson (its trial lesson when none is named), as the player needs it; a class
        // without that lesson comes as the class alone
        b.on("Live.getClassLiveInfo", p -> {
            JsonObject course = course(b, p.get("classId"));
            String topic = p.getOrDefault("topicId", "");
            JsonObject lesson = b.find("lessons", "id", topic.isEmpty() ? course.get("sample_lesson").getAsString() : topic);
            if (lesson != null) {
                return array(live(b, lesson));
            }
            JsonObject live = new JsonObject();
            live.add("classid", course.get("id"));
            live.add("sample_lesson", course.get("sample_lesson"));
            live.addProperty("is_live", "0");
            return array(live);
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
        // the learn lists: a teacher's joined classes, page by page, and a student's courses
        b.on("User.myJoinCourse", p -> {
            String uid = b.user(p).get("uid").getAsString();
            int first = (Integer.parseInt(p.get("p")) - 1) * PAGE;
            JsonArray page = new JsonArray();
            int index = 0;
            for (JsonElement row : b.table("joined")) {
                JsonObject joined = row.getAsJsonObject();
                if (joined.get("uid").getAsString().equals(uid) && index++ >= first && page.size() < PAGE) {
                    JsonObject course = course(b, joined.get("class_id").getAsString());
                    JsonObject joinClass = joined.deepCopy();
                    joinClass.remove("class_id");
                    joinClass.add("id", course.get("id"));
                    joinClass.add("uid", course.get("uid"));
                    joinClass.add("name_ch", course.get("name_ch"));
                    joinClass.add("class_thumb", course.get("class_thumb"));
                    joinClass.add("user_nicename", course.get("user_nickname"));
                    page.add(joinClass);
                }
            }
            JsonObject info = new JsonObject();
            info.add("myjoinclass", page);
            return array(info);
        });
        b.on("app.example/api/app/user/course/list/v1", p -> {
            JsonArray list = new JsonArray();
            // a visitor (neither uid nor token) has no courses; a wrong token still needs a new login
            if (p.getOrDefault("uid", "").isEmpty() && p.getOrDefault("token", "").isEmpty()) {
                return list;
            }
            String uid = b.user(p).get("uid").getAsString();
            for (JsonElement row : b.table("joined")) {
                JsonObject joined = row.getAsJsonObject();
                if (joined.get("uid").getAsString().equals(uid)) {
                    JsonObject course = course(b, joined.get("class_id").getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("class_id", course.get("id").getAsInt());
                    item.add("class_thumb", course.get("class_thumb"));
                    item.add("name", course.get("name_ch"));
                    item.add("teacher_name", course.get("user_nickname"));
                    item.add("learn_schedule", joined.get("study_status"));
                    item.addProperty("status", "1".equals(joined.get("is_expire").getAsString()) ? 2 : 0);
                    item.add("expire_time", joined.get("end_time"));
                    list.add(item);
                }
            }
            return list;
        });
        // a user's live class: the first live lesson of their classes
        b.on("web.example/api/user/live/v1", p -> {
            for (JsonElement row : b.table("lessons")) {
                JsonObject lesson = row.getAsJsonObject();
                JsonObject course = course(b, lesson.get("class_id").getAsString());
                if ("1".equals(lesson.get("is_live").getAsString()) && course.get("uid").getAsString().equals(p.get("uid"))) {
                    return live(b, lesson);
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("is_live", "0");
            return none;
        });
        b.on("web.example/api/user/liveInfo/v1", p -> {
            JsonObject user = b.find("users", "uid", p.get("uid"));
            return language(user == null || !user.has("language") ? "1" : user.get("language").getAsString());
        });
        b.on("web.example/api/user/languageType", p -> {
            JsonObject book = b.find("books", "id", p.getOrDefault("book_id", ""));
            // a book without a language answers an info without one
            return book == null ? language("1") : book.has("language") ? language(book.get("language").getAsString()) : new JsonObject();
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
