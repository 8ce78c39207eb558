/*
 * Static helpers that build strings for sharing and display. They make a lesson link from a
 * LiveJson's class and topic ids, a length-capped text, a one-field JSON parameter and a gender
 * icon resource.
 */
package com.beldavex.sam.utils;

import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.LiveJson;
import com.google.gson.JsonObject;

/**
 * Builds the texts the app shows, shares and sends.
 */
public class ShareContentBuilder {

    private static final String SHARE_URL = "http://share.example/show/online/course?";

    /** The link to a lesson. */
    public static String build(LiveJson live) {
        // The ids are appended as they are. For classid 12 and topic_id 7, the link ends in
        // "course_id=12&topic_id=7".
        return SHARE_URL + "course_id=" + live.classid + "&topic_id=" + live.topic_id;
    }

    /** The text cut to max characters, with "…" when it was longer; null stays null. */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        // For max 3, "abcdef" becomes "abc…", so a cut result is max + 1 characters long.
        return text.substring(0, max) + "…";
    }

    /** The profile fields sent to the server: a JSON object of the one field. */
    public static String buildParam(String key, String value) {
        JsonObject param = new JsonObject();
        param.addProperty(key, value);
        return param.toString();
    }

    /** The icon of the gender ("1" male, "2" female); none for another value. */
    public static int getGenderIcon(String sex) {
        if (AppConfig.EditKeys.sexMale.equals(sex)) {
            return R.drawable.ic_sex_male;
        }
        // 0 means no drawable, so a null or unknown sex gets no icon.
        return AppConfig.EditKeys.sexFemale.equals(sex) ? R.drawable.ic_sex_female : 0;
    }
}
