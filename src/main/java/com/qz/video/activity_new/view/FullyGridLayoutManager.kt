package com.qz.video.activity_new.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid layout manager for lists inside a scrolling page (the list takes the height of all its rows). */
class FullyGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun isAutoMeasureEnabled() = true
}
