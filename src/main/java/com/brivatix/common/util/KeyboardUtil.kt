package com.brivatix.common.util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Soft keyboard helpers. */
object KeyboardUtil {
    /** Hides the keyboard from the activity's focused view, if any. */
    @JvmStatic
    fun hide(activity: Activity) {
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
