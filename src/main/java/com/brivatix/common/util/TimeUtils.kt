package com.brivatix.common.util

/** Time helpers. */
object TimeUtils {
    /** Current wall-clock time in milliseconds. */
    @JvmStatic fun now(): Long = System.currentTimeMillis()

    @JvmStatic fun currentTimeMillis(): Long = System.currentTimeMillis()

    /** The server's time in ms; no server clock offset is kept, so it is the device clock. */
    @JvmStatic fun getServerTimeMillis(): Long = System.currentTimeMillis()

    /** [text] read with [pattern] as ms since the epoch; 0 when it can't be read. */
    @JvmStatic fun parse(pattern: String, text: String?): Long =
        try { java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).parse(text ?: "")?.time ?: 0L } catch (e: java.text.ParseException) { 0L }

    @JvmStatic fun parseTime(pattern: String, text: String?): Long = parse(pattern, text)

    /** [seconds] left as "HH:mm:ss" (3725 gives "01:02:05"). */
    @JvmStatic fun formatCountdown(seconds: Long): String =
        String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

    /** Whole days in [hours], rounded up (25 h is 2 days). */
    @JvmStatic fun hoursToDays(hours: Int): Int = (hours + 23) / 24

    /** [time] (ms since the epoch) written with [pattern] (see [TimeFormat]). */
    @JvmStatic fun formatTime(time: Long, pattern: String): String =
        java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(java.util.Date(time))

    /** Whole years since [birthday] ("yyyy-MM-dd"), as text ("" when it can't be read). */
    @JvmStatic fun age(birthday: String?): String {
        val birth = java.util.Calendar.getInstance().apply { timeInMillis = parse("yyyy-MM-dd", birthday) }
        if (birthday.isNullOrEmpty() || birth.timeInMillis == 0L) return ""
        val today = java.util.Calendar.getInstance()
        var years = today.get(java.util.Calendar.YEAR) - birth.get(java.util.Calendar.YEAR)
        if (today.get(java.util.Calendar.MONTH) < birth.get(java.util.Calendar.MONTH) ||
            (today.get(java.util.Calendar.MONTH) == birth.get(java.util.Calendar.MONTH) &&
                today.get(java.util.Calendar.DAY_OF_MONTH) < birth.get(java.util.Calendar.DAY_OF_MONTH))) years--
        return years.toString()
    }

    /** The star sign of [birthday] ("yyyy-MM-dd"; "" when it can't be read). */
    @JvmStatic fun constellation(birthday: String?): String {
        val parts = birthday?.split("-")?.mapNotNull { it.trim().toIntOrNull() } ?: return ""
        if (parts.size < 3) return ""
        val (month, day) = parts[1] to parts[2]
        val names = arrayOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座")
        val firstDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
        if (month !in 1..12) return ""
        return if (day < firstDays[month - 1]) names[month - 1] else names[month]
    }
}
