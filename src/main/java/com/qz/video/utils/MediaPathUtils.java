package com.qz.video.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** JSON (de)serialisation with Gson; text that does not parse gives null. */
public final class MediaPathUtils {
    private static final Gson GSON = new Gson();

    private MediaPathUtils() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return (T) fromJson(json, (Type) cls);
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static Object fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /** A loggable description of a media item (its fields as JSON). */
    public static String describe(Object media) {
        return toJson(media);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
