package com.solderio.shop.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编解码工具
 */
public class Base64Code {

    /** The UTF-8 text that the Base64 string holds. */
    public static String decodeString(String encoded) {
        // Base64.decode throws IllegalArgumentException on malformed input. The bytes are read as
        // UTF-8.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
