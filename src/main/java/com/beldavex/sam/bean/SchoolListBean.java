/*
 * Serializable holder of four public school strings; CooperationSchoolBean extends it without
 * adding fields.
 */
package com.beldavex.sam.bean;

import java.io.Serializable;

/**
 * A school the user can be in.
 */
public class SchoolListBean implements Serializable {

    public String school;
    public String logo;
    public String name;
    public String name_en;
}
