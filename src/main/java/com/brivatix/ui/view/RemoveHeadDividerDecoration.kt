/*
 * Reserves a gap above every row except adapter position 0 and paints it, giving dividers between
 * rows with none above the first.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** A [height]-pixel divider of colour [colorRes] below every row except the first (the list header). */
class RemoveHeadDividerDecoration(context: Context, private val height: Int, colorRes: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // getChildAdapterPosition gives -1 for a view without a position, so that view also gets
        // no gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) > 0) {
                // The rect fills the reserved gap across the child's width. With height 2 and a
                // child top at 100, it spans 98 to 100.
                c.drawRect(child.left.toFloat(), (child.top - height).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
