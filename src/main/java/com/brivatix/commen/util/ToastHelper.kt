/*
 * Passes toast requests on to ToastUtil.show, both as a plain member and as a static call.
 */
package com.brivatix.commen.util

import android.content.Context
import com.brivatix.common.util.ToastUtil

/** Short toasts (see ToastUtil). */
object ToastHelper {
    @JvmStatic val instance: ToastHelper get() = this

    fun show(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)

    @JvmStatic fun showToast(context: Context?, text: CharSequence?) = ToastUtil.show(context, text)
}
