package com.brivatix.common.util

/** Time helpers. */
object TimeUtils {
    /** Current wall-clock time in milliseconds. */
    @JvmStatic fun now(): Long = System.currentTimeMillis()

    @JvmStatic fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** [text] read with [pattern] as ms since the epoch; 0 when it can't be read. */
    @JvmStatic fun parse(pattern: String, text: String?): Long =
        try { java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).parse(text ?: "")?.time ?: 0L } catch (e: java.text.ParseException) { 0L }

    /** Whole days in [hours], rounded up (25 h is 2 days). */
    @JvmStatic fun hoursToDays(hours: Int): Int = (hours + 23) / 24

    /** [time] (ms since the epoch) written with [pattern] (see [TimeFormat]). */
    @JvmStatic fun formatTime(time: Long, pattern: String): String =
        java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(java.util.Date(time))
}
