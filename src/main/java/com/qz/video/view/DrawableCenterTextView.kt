/*
 * Shifts the whole drawing right so that the left drawable, its padding and the text sit as one
 * block centred in the inner width. Without a left drawable it draws as a plain TextView.
 */
package com.qz.video.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView that draws its left drawable and its text together as one centred block. */
class DrawableCenterTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (left == null) {
            super.onDraw(canvas)
            return
        }
        // The block's width is measured as one line of text. For example, text 60px + padding 8 +
        // icon 24 gives 92, so in a 200px view with no padding the canvas moves (200 - 92) / 2 =
        // 54px.
        val contentWidth = paint.measureText(text.toString()) + compoundDrawablePadding + left.intrinsicWidth
        canvas.save()
        canvas.translate((width - paddingLeft - paddingRight - contentWidth) / 2f, 0f)
        super.onDraw(canvas)
        canvas.restore()
    }
}
