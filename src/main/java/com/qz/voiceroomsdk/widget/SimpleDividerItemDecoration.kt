/*
 * Adds a divider under each RecyclerView row. getItemOffsets reserves dividerHeight pixels at the
 * bottom of every item, and onDrawOver paints divider into that gap across the padded width. While
 * dividerHeight is null, nothing is reserved or drawn.
 */
package com.qz.voiceroomsdk.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class SimpleDividerItemDecoration : RecyclerView.ItemDecoration() {
    private var dividerHeight: Int? = null
    private var divider: Drawable? = null

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        super.getItemOffsets(outRect, itemPosition, parent)
        dividerHeight?.let {
            // Indexed assignment maps to Rect.set(0, 0, 0, it), so only the bottom offset is set.
            outRect[0, 0, 0] = it
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            // This return leaves the whole method, not just the current iteration.
            val bottom = top + (dividerHeight ?: return)
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }



}
