package com.brivatix.ui.layout_dsl

import android.content.res.Resources
import android.view.View

/** View visibility values for layout code. */
object LayoutVisibility {
    @JvmStatic fun visible() = View.VISIBLE
    @JvmStatic fun gone() = View.GONE
    @JvmStatic fun invisible() = View.INVISIBLE
}

private val density get() = Resources.getSystem().displayMetrics.density

/** [dp] dp in whole pixels. */
fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

/** This many dp in pixels. */
fun Int.dp(): Float = this * density

/** A padding of this many dp, in whole pixels. */
val Int.paddingPx: Int get() = (this * density + 0.5f).toInt()

/** A corner radius of [dp] dp, in whole pixels. */
fun radiusPx(dp: Int): Int = (dp * density + 0.5f).toInt()

/** This many dp in pixels. */
@JvmName("floatDpToPxExt")
fun Float.dpToPx(): Float = this * density

/** [dp] dp in pixels. */
fun dpToPx(dp: Float): Float = dp * density

/** [dp] dp in pixels. */
fun floatDpToPx(dp: Float): Float = dpToPx(dp)

/** [dp] dp in whole pixels. */
fun intDpToPx(dp: Int): Int = dpToPx(dp)
