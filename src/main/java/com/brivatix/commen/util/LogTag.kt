package com.brivatix.commen.util

import com.google.gson.Gson

/** Log text of objects. */
object LogTag {
    /** [o] as JSON ("null" for null). */
    @JvmStatic
    fun stringify(o: Any?): String = if (o == null) "null" else Gson().toJson(o)
}
