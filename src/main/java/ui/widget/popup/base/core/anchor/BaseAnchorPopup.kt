package ui.widget.popup.base.core.anchor

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.PopupWindow

/**
 * A popup shown above an anchor view. The content comes from [createContentView], called while
 * the popup is constructed; setters return the popup itself ([T]).
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseAnchorPopup<T : BaseAnchorPopup<T>>(val context: Context) {
    private val window: PopupWindow
    private var anchor: View? = null
    private var offsetY = 0

    init {
        window = PopupWindow(createContentView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.isOutsideTouchable = true
    }

    abstract fun createContentView(): View

    fun setAnchorView(view: View): T = apply { anchor = view } as T
    fun setEnterAnimation(animation: Animation?): T = this as T
    fun setExitAnimation(animation: Animation?): T = this as T
    fun setVerticalOffset(px: Int): T = apply { offsetY = px } as T
    fun setDimAmount(amount: Float): T = this as T

    val isShowing: Boolean get() = window.isShowing

    /** Shows the content right above the anchor, [offsetY] higher. */
    open fun show() {
        val view = anchor ?: return
        val content = window.contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val loc = IntArray(2).also { view.getLocationInWindow(it) }
        window.showAtLocation(view, Gravity.NO_GRAVITY, loc[0], loc[1] - content.measuredHeight - offsetY)
    }

    open fun dismiss() = window.dismiss()
}
