package com.beldavex.sam.utils;

import com.beldavex.sam.bean.LiveJson;

/**
 * Builds the texts the app shows, shares and sends.
 */
public class ShareContentBuilder {

    private static final String SHARE_URL = "http://share.example/show/online/course?";

    /** The link to a lesson. */
    public static String build(LiveJson live) {
        return SHARE_URL + "course_id=" + live.classid + "&topic_id=" + live.topic_id;
    }

    /** The text cut to max characters, with "…" when it was longer; null stays null. */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "…";
    }
}
