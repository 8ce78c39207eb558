/*
 * Parses a JSON array into a list whose elements are instances of the given class, using Gson.
 */
package com.beldavex.sam.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Lists read from JSON arrays.
 */
public class JsonUtils {

    public static <T> List<T> parseList(String json, Class<T> type) {
        // The parameterised List type lets Gson build elements of the given class instead of
        // generic maps. A null string gives null.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static <T> List<T> toList(String json, Class<T> type) {
        return parseList(json, type);
    }
}
