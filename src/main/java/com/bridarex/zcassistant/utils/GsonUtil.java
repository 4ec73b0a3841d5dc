package com.bridarex.zcassistant.utils;

import com.google.gson.Gson;

/**
 * JSON to and from beans with one shared Gson.
 */
public class GsonUtil {
    /**
     * Gson is thread-safe, so one instance serves all callers.
     */
    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    /** The object as a JSON string. */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /** The JSON string as a bean of the given class; null for an empty string. */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        // Malformed JSON throws JsonSyntaxException; a null string gives null.
        return gson.fromJson(gsonString, cls);
    }
}
