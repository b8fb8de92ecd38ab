package com.lorvedor.sdk.viewlibrary.extension

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Which corners [roundCorners] rounds. */
enum class Orientation { ALL, TOP_LEFT_RIGHT }

/** Clips the view to rounded corners of [radius] px; TOP_LEFT_RIGHT keeps the bottom corners square. */
fun View.roundCorners(radius: Number, orientation: Orientation = Orientation.ALL) {
    val r = radius.toFloat()
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val extra = if (orientation == Orientation.TOP_LEFT_RIGHT) r.toInt() else 0
            outline.setRoundRect(0, 0, view.width, view.height + extra, r)
        }
    }
    clipToOutline = true
}
