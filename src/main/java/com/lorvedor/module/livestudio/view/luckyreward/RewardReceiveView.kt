/*
 * Shows a running coin sum as "+N": show resets it to zero and makes the view visible, and hide
 * only hides it.
 */
package com.lorvedor.module.livestudio.view.luckyreward

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** Shows the coins a lucky gift gave back, adding up while shown. */
class RewardReceiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var total = 0

    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun show() {
        total = 0
        text = "+0"
        visibility = View.VISIBLE
    }

    fun addReward(coins: Int) {
        // Rewards add up: after show, adding 5 and then 3 shows "+8".
        total += coins
        text = "+$total"
    }

    fun hide() {
        visibility = View.GONE
    }
}
