/*
 * Read-only course details, all strings with getters and no setters; price and valid_days stay
 * text, so callers parse them.
 */
package com.beldavex.sam.bean.sam;

/**
 * A course's details and whether the user has bought it.
 */
public class CourseDetailBean {
    private String class_id;
    private String logo;
    private String class_short_desc;
    private String class_intro;
    private String price;
    private String valid_days;
    /** "0" while the user has not bought the course. */
    private String is_pay;

    public String getClass_id() {
        return class_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getClass_short_desc() {
        return class_short_desc;
    }

    public String getClass_intro() {
        return class_intro;
    }

    public String getPrice() {
        return price;
    }

    public String getValid_days() {
        return valid_days;
    }

    /**
     * Returned raw with no conversion; compare the text with "0" to tell a course the user has not
     * bought.
     */
    public String getIs_pay() {
        return is_pay;
    }
}
