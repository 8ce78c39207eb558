/*
 * Carries a public change flag and a private class name, both set by its constructor.
 */
package com.beldavex.sam.bean.bean_eventbus;

public class PlatformEvent {
    private String mClassName;
    public boolean mChange;

    public PlatformEvent(boolean level, String className) {
        mChange = level;
        mClassName = className;
    }
}
