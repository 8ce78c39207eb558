/*
 * Read-only holder filled by Gson from the school_id and name fields; it has no setters.
 */
package com.beldavex.sam.bean;

/**
 * A school (campus) as the server lists it: its code and its name.
 */
public class AddressSchoolBean {

    private String school_id;
    private String name;

    public String getSchool_id() {
        return school_id;
    }

    public String getName() {
        return name;
    }
}
