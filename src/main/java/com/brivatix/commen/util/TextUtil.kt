package com.brivatix.commen.util

/** Text helpers: [parseInt] gives 0 for text that is not a number. */
object TextUtil {
    @JvmStatic fun parseInt(s: String?): Int = s?.trim()?.toIntOrNull() ?: 0
}
