package com.brivatix.ui.view.round

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.rockingzoo.R

/** Clips a view and its children to rounded corners (radius round_corner_radius). */
internal fun View.clipToRoundCorners() {
    val radius = resources.getDimension(R.dimen.round_corner_radius)
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
