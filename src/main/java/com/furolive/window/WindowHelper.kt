package com.furolive.window

import android.view.View

/**
 * The float (picture-in-picture) video window over other screens. Holds the view shown in it;
 * closing removes it.
 */
object WindowHelper {
    private var floatView: View? = null

    fun init() {
        floatView = null
    }

    fun isShowing(): Boolean = floatView != null

    fun show(view: View) {
        floatView = view
    }

    fun dismiss() {
        floatView?.visibility = View.GONE
        floatView = null
    }

    fun closeFloatWindow() = dismiss()

    @JvmStatic
    fun initWindow() = init()
}
