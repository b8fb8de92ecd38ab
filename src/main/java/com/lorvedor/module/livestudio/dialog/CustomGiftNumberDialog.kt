package com.lorvedor.module.livestudio.dialog

import android.content.Context

/** Asks for a gift count of one's own; a whole number above 0 goes to [onNumber]. */
class CustomGiftNumberDialog(private val context: Context, private val onNumber: (Int) -> Unit) {
    fun show() {
        textInputDialog(context, "Gift count", true, "") { text ->
            text.toIntOrNull()?.takeIf { it > 0 }?.let(onNumber)
        }.show()
    }
}
