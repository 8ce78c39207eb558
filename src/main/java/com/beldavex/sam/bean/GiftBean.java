/*
 * Holds a gift id with a getter but no setter; nothing in this class assigns it.
 */
package com.beldavex.sam.bean;

public class GiftBean {

    private String id;

    public String getId() {
        return id;
    }
}
