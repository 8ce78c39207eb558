/*
 * One learn-list row for a multi-item list adapter. The server fields are read-only, while
 * itemType and classTitle have setters, so the app fills them in to choose the row's layout and
 * heading.
 */
package com.beldavex.sam.bean.sam;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A course of the student's learn list.
 */
public class CourseListBean implements MultiItemEntity {
    private int class_id;
    private String class_thumb;
    private String name;
    private String teacher_name;
    /** The part learnt, e.g. "50%". */
    private String learn_schedule;
    /** 0 while the course runs, 2 when it has expired. */
    private int status;
    private String expire_time;
    /**
     * Not one of the server's fields; it stays 0 until setItemType is called, and getItemType
     * hands it to the adapter to choose the view type.
     */
    private int itemType;
    private String classTitle;

    public int getClass_id() {
        return class_id;
    }

    public String getClass_thumb() {
        return class_thumb;
    }

    public String getName() {
        return name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    /**
     * Text such as "50%", returned as is; it is not a number and must be parsed before any sum.
     */
    public String getLearn_schedule() {
        return learn_schedule;
    }

    /**
     * An int, so compare it with 2 by value; a status missing from the answer reads as 0, the
     * running state.
     */
    public int getStatus() {
        return status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }
}
