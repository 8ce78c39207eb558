/*
 * Read-only category with a numeric id and a name; they keep Java's defaults, 0 and null, until
 * filled.
 */
package com.beldavex.sam.bean.home;

/**
 * A category of the Home tab.
 */
public class HomeTitleBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
