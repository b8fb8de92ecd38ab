/*
 * Hides the soft keyboard for the window that a given view belongs to.
 */
package com.brivatix.commen.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Soft keyboard helpers for a view. */
object KeyboardUtil {
    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS, so the keyboard is hidden
        // however it was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
