package com.solderio.shop.jpushreceiver;

/**
 * 推送工具
 */
public class JpushUtil {

    /** Null, empty or blank text. */
    public static boolean isEmpty(String text) {
        // Unlike StringUtils.isNullOrEmpty, this also treats whitespace-only text as empty.
        return text == null || text.trim().length() == 0;
    }
}
