package com.lorvedor.module.livestudio.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Copies a text (e.g. the room link) to the clipboard. */
class ClipboardUtil private constructor() {
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    companion object {
        val instance = ClipboardUtil()
    }
}
