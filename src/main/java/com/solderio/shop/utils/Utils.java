package com.solderio.shop.utils;

/**
 * 通用工具
 */
public class Utils {

    /** True for null, "" and text of only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
