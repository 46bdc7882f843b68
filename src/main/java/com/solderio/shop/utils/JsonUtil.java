package com.solderio.shop.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 解析工具
 */
public class JsonUtil {

    /**
     * One Gson for all calls; a Gson instance can be shared between threads.
     */
    private static final Gson GSON = new Gson();

    /** The object that the JSON text describes, or null where the text is not JSON of that shape. */
    public static <T> T getObject(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // Only parse errors are caught, so callers must handle a null result.
            return null;
        }
    }
}
