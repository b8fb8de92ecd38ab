/*
 * Shows short toasts from text or from a string resource. Every alias forwards to one of the two
 * show overloads. The resource overload resolves the string and then calls the text overload, so
 * the null and empty checks cover both.
 */
package com.brivatix.common.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts; a null context or an empty text shows nothing. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) return
        // Uses the application context when there is one, so the toast does not keep a reference
        // to an activity context.
        Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) {
        if (context == null) return
        show(context, context.getString(resId))
    }

    @JvmStatic fun showToast(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showToast(context: Context?, @StringRes resId: Int) = show(context, resId)
    @JvmStatic fun showText(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showMessage(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showShort(context: Context?, text: CharSequence?) = show(context, text)
    @JvmStatic fun showRes(context: Context?, @StringRes resId: Int) = show(context, resId)
    @JvmStatic fun showToastRes(context: Context?, @StringRes resId: Int) = show(context, resId)
}
