package com.beldavex.sam.utils;

/**
 * Builds the texts the app shows and sends.
 */
public class ShareContentBuilder {

    /** The text cut to max characters, with "…" when it was longer; null stays null. */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "…";
    }
}
