/*
 * Serializable holder of the logged-in user, every field a string. Most fields have getters only,
 * while avatar, avatar_thumb, sex and the school fields have setters, so those can be changed in
 * place. isTeacher derives the role from user_type, and getUid and getUserId both return the same
 * uid field.
 */
package com.beldavex.sam.bean;

import java.io.Serializable;

/**
 * The logged-in user, as the server sends it.
 */
public class UserBean implements Serializable {

    private String uid;
    private String token;
    /** "1" for a teacher account. */
    private String user_type;
    private String user_nickname;
    private String full_name;
    private String avatar;
    private String avatar_thumb;
    private String sex;
    private String mobile;
    private String user_email;
    private String weChat;
    private String facebook;
    private String qq;
    private String city;
    private String create_time;
    /** The order of the social accounts on the profile, e.g. "weChat=facebook=qq". */
    private String order_media;
    private String school_id;
    private String school_name;
    private String school_name_en;
    private String school_logo;
    private String users_school;
    private String bind_login;
    private String first_login;

    /**
     * True only for exactly "1"; null, "0" or any other text gives false, and calling equals on
     * the literal means a missing user_type causes no null pointer.
     */
    public boolean isTeacher() {
        return "1".equals(user_type);
    }

    public String getUid() {
        return uid;
    }

    /**
     * Same value as getUid; both read the one uid field.
     */
    public String getUserId() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getWeChat() {
        return weChat;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getQq() {
        return qq;
    }

    public String getCity() {
        return city;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Returned as one unsplit string; splitting it on "=" is left to the caller, e.g.
     * "weChat=facebook=qq" holds three names.
     */
    public String getOrder_media() {
        return order_media;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    /**
     * Changes only the name; school_id, school_name_en and school_logo are set apart and are not
     * updated with it.
     */
    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setSchool_name_en(String school_name_en) {
        this.school_name_en = school_name_en;
    }

    public void setSchool_logo(String school_logo) {
        this.school_logo = school_logo;
    }

    public String getUsers_school() {
        return users_school;
    }

    public void setUsers_school(String users_school) {
        this.users_school = users_school;
    }

    public String getBind_login() {
        return bind_login;
    }

    public String getFirst_login() {
        return first_login;
    }

    /**
     * Shows only the uid, the nickname and the role; the token and contact details stay out of the
     * text.
     */
    @Override
    public String toString() {
        return "UserBean{uid=" + uid + ", nickname=" + user_nickname + ", teacher=" + isTeacher() + "}";
    }
}
