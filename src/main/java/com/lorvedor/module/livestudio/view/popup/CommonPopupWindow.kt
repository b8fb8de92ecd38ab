package com.lorvedor.module.livestudio.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A small popup around a content layout: built with [create], then shown beside an anchor view. */
class CommonPopupWindow private constructor(val contentView: View) {
    val window = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    /** Shows above ([vertical] 1) or below (else) [anchor], moved by [x] / [y] pixels. */
    fun showAtAnchorView(anchor: View, vertical: Int, horizontal: Int, x: Int, y: Int) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val dy = if (vertical == 1) -(anchor.height + contentView.measuredHeight) + y else y
        window.showAsDropDown(anchor, x, dy)
    }

    class Builder(private var context: Context?) {
        private var layout = 0
        private var outsideTouchable = true

        fun setContext(context: Context) = apply { this.context = context }

        /** Kept for callers: the popup always sits beside its anchor view, without dimming. */
        fun setGravity(gravity: Int) = this
        fun setDimEnable(dim: Boolean) = this

        fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }
        private var listener: ((View, CommonPopupWindow) -> Unit)? = null

        fun setContentView(layout: Int) = apply { this.layout = layout }

        fun setOnViewListener(listener: (View, CommonPopupWindow) -> Unit) = apply { this.listener = listener }

        fun build(): CommonPopupWindow {
            val popup = CommonPopupWindow(LayoutInflater.from(context!!).inflate(layout, null))
            popup.window.isOutsideTouchable = outsideTouchable
            listener?.invoke(popup.contentView, popup)
            return popup
        }
    }

    companion object {
        fun create(context: Context) = Builder(context)
        fun create() = Builder(null)
    }
}
