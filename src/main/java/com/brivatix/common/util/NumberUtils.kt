package com.brivatix.common.util

/** Number parsing that gives 0 on bad input. */
object NumberUtils {
    @JvmStatic fun toInt(s: String?): Int = parseInt(s)

    /** A count with thousands separators (12345 gives "12,345"). */
    @JvmStatic fun formatNumber(n: Long): String = String.format(java.util.Locale.US, "%,d", n)

    /** A level within a tier as a Roman numeral (4 gives "IV"); 0 or less gives "". */
    @JvmStatic fun toLevelText(level: Int): String {
        var n = level
        val out = StringBuilder()
        for ((value, text) in listOf(1000 to "M", 900 to "CM", 500 to "D", 400 to "CD", 100 to "C", 90 to "XC",
                50 to "L", 40 to "XL", 10 to "X", 9 to "IX", 5 to "V", 4 to "IV", 1 to "I")) {
            while (n >= value) { out.append(text); n -= value }
        }
        return out.toString()
    }
    @JvmStatic fun parseInt(s: String?): Int = s?.trim()?.toIntOrNull() ?: 0
    @JvmStatic fun toSafeInt(s: String?): Int = parseInt(s)
    /** The certification flag of a user's cert value (0 = not certified). */
    @JvmStatic fun certFlag(cert: String?): Int = parseInt(cert)
    /** A server result code as a number ("19305" -> 19305), 0 when it is not one. */
    @JvmStatic fun parseIntCode(code: String?): Int = parseInt(code)
    @JvmStatic fun parseInt(s: String?, defaultValue: Int): Int = s?.trim()?.toIntOrNull() ?: defaultValue
    @JvmStatic fun parseLong(s: String?, defaultValue: Long): Long = s?.trim()?.toLongOrNull() ?: defaultValue
    @JvmStatic fun readStream(stream: java.io.InputStream): String = stream.bufferedReader().use { it.readText() }
    @JvmStatic fun isNotEmpty(s: String?): Boolean = !s.isNullOrEmpty()
    @JvmStatic fun parseFloat(s: String?): Float = s?.trim()?.toFloatOrNull() ?: 0f

    /** Whether phone is a mobile number of the country code: 11 digits starting with 1 for "86", else 5 to 15 digits. */
    @JvmStatic fun isPhoneNumber(countryCode: String?, phone: String?): Boolean {
        if (phone.isNullOrEmpty() || !phone.all { it.isDigit() }) return false
        return if (countryCode?.removePrefix("+") == "86") phone.length == 11 && phone[0] == '1' else phone.length in 5..15
    }
}
