package com.lorvedor.sdk.viewlibrary.extension

import android.view.View

/** Clips the view to corners of [radius] px (see [roundCorners]). */
fun View.setRoundCorner(radius: Number, orientation: Orientation) = roundCorners(radius, orientation)

@JvmName("setRoundCornerOf")
fun setRoundCorner(view: View, radius: Number, orientation: Orientation) = view.roundCorners(radius, orientation)
