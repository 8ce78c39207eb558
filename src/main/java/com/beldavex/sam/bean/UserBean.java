package com.beldavex.sam.bean;

import java.io.Serializable;

/**
 * The logged-in user, as the server sends it.
 */
public class UserBean implements Serializable {

    /** "1" for a teacher account. */
    private String user_type;
    private String uid;
    private String token;

    public boolean isTeacher() {
        return "1".equals(user_type);
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
