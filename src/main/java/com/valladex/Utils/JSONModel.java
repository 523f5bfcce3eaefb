/*
 * Serializable base class whose static helper parses JSON into a given class through one shared
 * Gson instance, and returns null instead of throwing on any failure.
 */
package com.valladex.Utils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * JSON模型基类
 */
public class JSONModel implements Serializable {

    private static final Gson GSON = new Gson();

    /**
     * Returns null when the text is empty or does not parse into the class.
     */
    public static <T> T parseModel(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
