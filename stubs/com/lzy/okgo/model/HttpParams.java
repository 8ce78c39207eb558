package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for OkGo's request parameters (not served): plain values and files by key.
 */
public class HttpParams {

    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();
    /** transient: NetRequest logs the parameters with Gson, which cannot read a File here. */
    public final transient Map<String, File> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    @Override
    public String toString() {
        return urlParamsMap + " " + fileParamsMap;
    }
}
