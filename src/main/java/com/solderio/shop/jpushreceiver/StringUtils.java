package com.solderio.shop.jpushreceiver;

/**
 * Checks of text that may be missing: null and "" count as empty.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        // Only null and "" count as empty, so "  " is not empty here.
        return text == null || text.length() == 0;
    }

    public static boolean isNotNullOrEmpty(String text) {
        return !isNullOrEmpty(text);
    }
}
