package com.beldavex.sam.utils;

import com.beldavex.sam.bean.LiveJson;

/**
 * What the app shares and sends.
 */
public class ShareContentBuilder {

    private static final String SHARE_URL = "http://share.example/show/online/course?";

    /** The link to a lesson. */
    public static String build(LiveJson live) {
        return SHARE_URL + "course_id=" + live.classid + "&topic_id=" + live.topic_id;
    }
}
