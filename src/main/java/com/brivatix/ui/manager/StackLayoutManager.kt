/*
 * After the normal linear layout places each child, shifts it back along the layout axis by its
 * adapter position times overlapPx, so items pile onto each other.
 */
package com.brivatix.ui.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in one row ([orientation] 0 = horizontal), each overlapping the previous one by
 * [overlapPx]; [stackFromLast] draws later items under earlier ones.
 */
class StackLayoutManager(
    orientation: Int,
    reverse: Boolean,
    private val overlapPx: Int,
    private val stackFromLast: Boolean
) : LinearLayoutManager(null as Context?, if (orientation == 0) HORIZONTAL else VERTICAL, reverse) {

    override fun layoutDecoratedWithMargins(child: android.view.View, left: Int, top: Int, right: Int, bottom: Int) {
        val index = getPosition(child)
        // With overlapPx 20, item 2 moves 40 px and item 3 moves 60 px, so each item covers 20 px
        // of the one before it.
        val shift = index * overlapPx
        if (orientation == HORIZONTAL) super.layoutDecoratedWithMargins(child, left - shift, top, right - shift, bottom)
        else super.layoutDecoratedWithMargins(child, left, top - shift, right, bottom - shift)
        // Position 0 keeps z 0 and position 3 gets -3, so higher positions sit below lower ones.
        if (stackFromLast) child.translationZ = -index.toFloat()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
}
