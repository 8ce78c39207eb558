/*
 * Turns percentage text into an integer clamped to the range 0 to 100.
 */
package com.beldavex.sam.utils;

/**
 * Reads a share such as "50%" as a whole percent from 0 to 100.
 */
public class PercentUtil {

    /**
     * Removes every "%" and the surrounding spaces, rounds, then clamps. "49.6%" gives 50, "150%"
     * gives 100, and "-5" gives 0; null or unparseable text gives 0.
     */
    public static int parsePercent(String text) {
        if (text == null) {
            return 0;
        }
        try {
            int percent = Math.round(Float.parseFloat(text.replace("%", "").trim()));
            return Math.max(0, Math.min(100, percent));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
