package com.lorvedor.sdk.viewlibrary.util

/** Text shown in one-paragraph rows. */
object TextFormatUtil {
    /** [text] with its line breaks turned into spaces. */
    @JvmStatic
    fun format(text: CharSequence): CharSequence = text.toString().replace(Regex("[\\r\\n]+"), " ")
}
