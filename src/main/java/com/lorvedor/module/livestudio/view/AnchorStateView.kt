/*
 * Shows a user's online or offline state as text in a fixed colour for each; whichever setter is
 * called last decides what shows.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A user's online state ("在线" / "离线"). */
class AnchorStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Sets text and colour together, so a state change never keeps the other state's colour.
     */
    fun setOnline() {
        text = "在线"
        setTextColor(Color.parseColor("#4CAF50"))
    }

    fun setOffline() {
        text = "离线"
        setTextColor(Color.parseColor("#9E9E9E"))
    }
}
