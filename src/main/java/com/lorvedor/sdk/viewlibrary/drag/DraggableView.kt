/*
 * Drags a view by adding each finger move to its translation, clamped so the view stays inside its
 * parent. In STICKY_X mode, lifting the finger moves the view flush to the left or right edge,
 * whichever its center is nearer. The Builder creates the helper and installs the touch listener.
 * The last raw touch point is kept between events.
 */
package com.lorvedor.sdk.viewlibrary.drag

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Lets the user drag a view around inside its parent; a sticky one snaps to the nearer side edge when let go. */
class DraggableView private constructor(private val view: View, private val mode: Mode) {
    enum class Mode { NON_STICKY, STICKY_X }

    private var lastX = 0f
    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    private fun attach() {
        view.setOnTouchListener { v, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> { lastX = e.rawX; lastY = e.rawY }
                MotionEvent.ACTION_MOVE -> {
                    val parent = v.parent as? View
                    val maxX = (parent?.width ?: 0) - v.width - v.left.toFloat()
                    val maxY = (parent?.height ?: 0) - v.height - v.top.toFloat()
                    // Example: left 20, view width 100 and parent width 400 give a range of
                    // -20..280, so the view's left edge stays between 0 and 300. maxOf keeps the
                    // upper bound from falling below the lower one when the view is wider than its
                    // parent.
                    v.translationX = (v.translationX + e.rawX - lastX).coerceIn(-v.left.toFloat(), maxOf(-v.left.toFloat(), maxX))
                    v.translationY = (v.translationY + e.rawY - lastY).coerceIn(-v.top.toFloat(), maxOf(-v.top.toFloat(), maxY))
                    lastX = e.rawX; lastY = e.rawY
                }
                MotionEvent.ACTION_UP -> if (mode == Mode.STICKY_X) {
                    val parentWidth = (v.parent as? View)?.width ?: 0
                    val center = v.left + v.translationX + v.width / 2f
                    // Example: parent 400, view 100, left 20 and translation 200 put the center at
                    // 320, which is past 200, so the translation becomes 280 and the view's right
                    // edge meets the parent's.
                    v.translationX = if (center < parentWidth / 2f) -v.left.toFloat() else (parentWidth - v.width - v.left).toFloat()
                }
            }
            // Returning true on down for a view that is neither clickable nor long-clickable makes
            // it receive the following moves. For a clickable view the down is left to the view's
            // own touch handling.
            e.actionMasked == MotionEvent.ACTION_DOWN && !v.isClickable && !v.isLongClickable
        }
    }

    class Builder(private val view: View) {
        private var mode = Mode.NON_STICKY
        fun setStickyMode(mode: Mode) = apply { this.mode = mode }
        fun build() = DraggableView(view, mode).also { it.attach() }
    }
}
