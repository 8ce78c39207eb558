/*
 * A null-tolerant emptiness check; text of only spaces counts as not empty.
 */
package com.beldavex.sam.utils;

/**
 * Text checks.
 */
public class StringUtils {

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
