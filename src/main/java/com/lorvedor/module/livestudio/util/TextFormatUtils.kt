package com.lorvedor.module.livestudio.util

import android.text.Html

/** Text from the server that may carry simple HTML markup (line breaks, bold, colours). */
object TextFormatUtils {
    @JvmStatic
    fun format(text: String?): CharSequence =
        if (text.isNullOrEmpty()) "" else Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
