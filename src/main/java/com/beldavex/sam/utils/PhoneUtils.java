/*
 * Checks phone numbers against one pattern; all three public methods return the same answer.
 */
package com.beldavex.sam.utils;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers.
 */
public class PhoneUtils {

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * matches() requires the whole text to fit the pattern, so spaces, a leading + prefix or a
     * twelfth digit all fail; null gives false.
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }
}
