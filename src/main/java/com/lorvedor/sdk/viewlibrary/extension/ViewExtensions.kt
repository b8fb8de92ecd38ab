package com.lorvedor.sdk.viewlibrary.extension

import android.view.View

/** View helpers for Java-style calls. */
object ViewExtensions {
    /** Clips [view] to corners of [radius] px ([roundCorners]). */
    @JvmStatic
    fun setRoundCorner(view: View, radius: Float, orientation: Orientation) = view.roundCorners(radius, orientation)
}
