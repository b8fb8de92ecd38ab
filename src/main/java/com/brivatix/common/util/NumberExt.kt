package com.brivatix.common.util

/** The number in this text, or [default] when it is not a whole number. */
fun String?.toIntSafe(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

/** This many dp in whole pixels. */
val Int.dp: Int get() = (this * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()
