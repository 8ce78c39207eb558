/*
 * Serializable holder of the three strings a bridge request carries; none of them is checked or
 * given a default.
 */
package com.beldavex.sam.bean.MyBean;

import java.io.Serializable;

/**
 * What a course page asks the app through its bridge: a method and the class it is about.
 */
public class ClassIntroBean implements Serializable {
    public String method;
    public String classId;
    public String detailsId;
}
