/*
 * Turns a JSON string into an object of a given class through one shared Gson instance, and
 * returns null instead of throwing when parsing fails.
 */
package com.valvaren.shengda.widget.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * json 为 null、空或格式不对时返回 null
     */
    public static <T> T getClassBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
