/*
 * Serializable data holder whose fields are all public strings, so flags such as is_live and
 * is_pay are compared as text. Only is_live has a default, "0", so an object whose answer lacks it
 * reads as not live.
 */
package com.beldavex.sam.bean;

import java.io.Serializable;

/**
 * A live class or a recorded lesson, as the server sends it.
 */
public class LiveJson implements Serializable {
    public String uid;
    public String user_nicename;
    public String avatar_thumb;
    public String classid;
    public String topic_id;
    public String record_id;
    public String sample_lesson;
    /** "1" while the class is live. */
    public String is_live = "0";
    public String video_url;
    public String subject;
    public String title;
    public String title_ch;
    public String thumb;
    public String class_intro;
    public String class_short_desc;
    public String android_price;
    public String price_type;
    public String is_pay;
    /** The number of the class's school. */
    public String schoolNum;

    /**
     * Prints only the ids, the live flag and the video url, enough to tell which class and stream
     * an object stands for.
     */
    @Override
    public String toString() {
        return "LiveJson{classid=" + classid + ", topic_id=" + topic_id + ", is_live=" + is_live
                + ", record_id=" + record_id + ", video_url=" + video_url + "}";
    }
}
