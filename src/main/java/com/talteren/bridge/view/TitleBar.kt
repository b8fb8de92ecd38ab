/*
 * Builds a title bar in code: a 48dp back icon at the start, a centred title, and a text button at
 * the end that stays hidden until showRightButton(…, true). The back icon finishes the host only
 * when the view's context is an Activity; otherwise a tap does nothing.
 */
package com.talteren.bridge.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** Screen title bar: a back button that closes the activity and a centred title. */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val backView = ImageView(context).apply {
        setImageResource(com.rockingzoo.R.drawable.media_placeholder)
        setOnClickListener { (context as? Activity)?.finish() }
    }
    val titleView = TextView(context).apply { textSize = 17f }
    val rightView = TextView(context).apply { visibility = GONE }

    init {
        // 48dp in pixels, e.g. 144 px at density 3.0, truncated by toInt.
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(backView, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    fun showRightButton(text: CharSequence?, show: Boolean) {
        rightView.text = text
        rightView.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Sets only the click action; the button stays hidden until showRightButton shows it.
     */
    fun setBtnRightTitle(action: () -> Unit) {
        rightView.setOnClickListener { action() }
    }
}
