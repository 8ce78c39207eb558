/*
 * Serializable data holder with three public string fields and no behaviour; any of them may be
 * null.
 */
package com.beldavex.sam.bean;

import java.io.Serializable;

/**
 * A class, as Home.class_show sends it.
 */
public class ClassBean implements Serializable {
    public String id;
    public String name_ch;
    /** The class's trial lesson, or "0". */
    public String sample_lesson;
}
