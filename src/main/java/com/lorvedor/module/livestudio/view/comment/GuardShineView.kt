/*
 * Fades its own alpha from 0 to 0.6 and back every 1.5 s, looping; start shows the view and runs
 * the loop, stop cancels it and hides the view.
 */
package com.lorvedor.module.livestudio.view.comment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The shine that sweeps over a guard's comment row while [start]ed. */
class GuardShineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val shine = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 0.6f, 0f).apply {
        duration = 1500L
        repeatCount = ValueAnimator.INFINITE
    }

    fun start() {
        visibility = VISIBLE
        // Repeated starts leave a running loop alone.
        if (!shine.isStarted) shine.start()
    }

    fun stop() {
        shine.cancel()
        visibility = GONE
    }
}
