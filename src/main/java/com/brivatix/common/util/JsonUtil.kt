package com.brivatix.common.util

import com.google.gson.Gson
import java.lang.reflect.Type

/** Gson helper: a parse failure gives null; what Gson cannot write (e.g. a Bundle, for logs) gives its toString(). */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic fun toJson(any: Any?): String = try { gson.toJson(any) } catch (e: RuntimeException) { any.toString() }

    @JvmStatic fun <T> fromJson(json: String?, type: Type): T? =
        try { gson.fromJson<T>(json, type) } catch (e: Exception) { null }

    @JvmStatic fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        try { gson.fromJson(json, clazz) } catch (e: Exception) { null }

    @JvmStatic fun fromJsonType(json: String?, type: Type): Any? = fromJson<Any>(json, type)

    /** The same helpers as an object (`JsonUtil.helper.parse/toJson`). */
    @JvmField val helper = Helper

    object Helper {
        fun <T> parse(json: String?, clazz: Class<T>): T? = fromJson(json, clazz)
        fun toJson(any: Any?): String = JsonUtil.toJson(any)
    }

    /** The same helpers under the JsonHelper name. */
    object JsonHelper {
        @JvmStatic fun toJson(any: Any?): String = JsonUtil.toJson(any)

        @JvmStatic fun <T> fromJson(json: String?, clazz: Class<T>): T? = JsonUtil.fromJson(json, clazz)

        @JvmStatic fun <T> fromJsonByType(json: String?, type: Type): T? = JsonUtil.fromJson(json, type)
    }
}
