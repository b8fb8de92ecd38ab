package com.lorvedor.sdk.viewlibrary.extension

import android.view.View

/** Sets [visibility] only when it differs, so no needless layout pass is requested. */
fun View.updateVisibility(visibility: Int) {
    if (this.visibility != visibility) this.visibility = visibility
}

/** Clips the view to rounded corners of [radius] px (the same as [roundCorners]). */
fun View.applyEdge(radius: Number, orientation: Orientation = Orientation.ALL) = roundCorners(radius, orientation)

/** Sets [visibility] (only when it differs). */
fun View.applyVisibility(visibility: Int) = updateVisibility(visibility)

/** Sets [visibility] after [delayMillis]. */
fun View.applyVisibilityDelayed(visibility: Int, delayMillis: Long) {
    postDelayed({ updateVisibility(visibility) }, delayMillis)
}

/** Sets [visibility] (only when it differs). */
fun View.changeVisibility(visibility: Int) = updateVisibility(visibility)
