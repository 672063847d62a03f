/*
 * Masks a phone-like string for display by keeping its first three and last four characters around
 * four asterisks.
 */
package com.eldero.android.chat.utils;

/**
 * Hides the middle of personal numbers before they are shown.
 */
public class DesensitizeUtils {

    /**
     * 13812345678 -> 138****5678; a number shorter than 7 digits is returned as it is.
     */
    public static String mobileDesensitize(String mobile) {
        // Below seven characters the kept head and tail would overlap, so the input is returned
        // unchanged, null included.
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
