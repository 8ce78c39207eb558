/*
 * Immutable event: the one tag string is set in the constructor and can never change after.
 */
package com.beldavex.sam.bean;

/**
 * An event telling the home screens where to go back to (a MessageBean tag).
 */
public class BackBean {

    private final String busTo;

    public BackBean(String busTo) {
        this.busTo = busTo;
    }

    public String getBusTo() {
        return busTo;
    }
}
