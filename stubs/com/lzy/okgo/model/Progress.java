package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's transfer progress (not served).
 */
public class Progress {

    public long currentSize;
    public long totalSize;
}
