package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame that can keep its parents (an outer pager) from taking its touches: with state 2 and
 * [setTouchState]'s flag on, horizontal drags stay inside this view.
 */
class TouchEventView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var touchState = 0
    private var keepTouches = false

    fun setTouchState(state: Int, enabled: Boolean) {
        touchState = state
        keepTouches = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (keepTouches && touchState == 2 && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
