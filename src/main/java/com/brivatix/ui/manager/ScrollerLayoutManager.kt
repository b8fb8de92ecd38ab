package com.brivatix.ui.manager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager of [spanCount] rows whose smooth scrolls run at a set speed
 * ([setHorizontalSpeed]: milliseconds per inch), used for the moving lucky-gift progress marks.
 */
class ScrollerLayoutManager(spanCount: Int, orientation: Int) : LinearLayoutManager(null, orientation, false) {
    private var msPerInch = 25f

    fun setHorizontalSpeed(speed: Float) { msPerInch = speed }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = msPerInch / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
