package com.qz.voiceroomsdk.utils

/** Seat contribution for display: below 10000 as is, else in units of 10000 ("1.2w"). */
object ScoreFormatter {
    fun format(score: String): String {
        val value = score.toDoubleOrNull() ?: return score
        if (value < 10000) return value.toLong().toString()
        return String.format(java.util.Locale.US, "%.1fw", value / 10000).replace(".0w", "w")
    }
}
