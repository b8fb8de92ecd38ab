/*
 * Builds the free-gift button from a centered label and a badge text in the top-end corner, and
 * reports taps as FREE_GIFT to the click callback. startCountDown runs a 180-second timer that
 * writes mm:ss into the label about once a second. When the timer ends, the label gets its text
 * back, the badge shows 1 and the finish callback runs. resetCountDown stops any timer and hides
 * the badge, and detaching from the window cancels the timer.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorvedor.sdk.viewlibrary.R

/**
 * The free-gift ("mua") button of the room's bottom bar. [startCountDown] counts down on the button;
 * when it ends the free gift is ready (a "1" badge) and the finish callback runs. A tap reports
 * [ClickViewType.FREE_GIFT] to the click callback.
 */
class FreeGiftViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    enum class ClickViewType { FREE_GIFT }

    class SubViewBinding(val playerBottomMemedaLandscapeCount: TextView)

    private val label = TextView(context).apply { gravity = Gravity.CENTER; setText(R.string.bar_free_gift) }
    val subViewBinding = SubViewBinding(TextView(context).apply { visibility = View.GONE })
    private var clickCallback: ((ClickViewType) -> Unit)? = null
    private var countDownFinish: (() -> Unit)? = null
    private var timer: CountDownTimer? = null

    init {
        addView(label, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(subViewBinding.playerBottomMemedaLandscapeCount, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        setOnClickListener { clickCallback?.invoke(ClickViewType.FREE_GIFT) }
    }

    fun setClickCallback(callback: (ClickViewType) -> Unit) { clickCallback = callback }

    fun setCountDownFinish(callback: () -> Unit) { countDownFinish = callback }

    fun startCountDown() {
        // Any earlier timer is cancelled first, so a restart does not leave two timers writing
        // into the label.
        timer?.cancel()
        timer = object : CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the remaining milliseconds up to whole seconds. For example, 179,001 ms
                // gives 180 and shows 03:00, and 59,500 ms gives 60 and shows 01:00.
                val s = (millisUntilFinished + 999) / 1000
                label.text = String.format("%02d:%02d", s / 60, s % 60)
            }

            override fun onFinish() {
                // Clearing the field lets a later reset or detach skip cancelling a timer that has
                // already finished.
                timer = null
                label.setText(R.string.bar_free_gift)
                subViewBinding.playerBottomMemedaLandscapeCount.text = "1"
                subViewBinding.playerBottomMemedaLandscapeCount.visibility = View.VISIBLE
                countDownFinish?.invoke()
            }
        }.start()
    }

    fun resetCountDown() {
        timer?.cancel()
        timer = null
        label.setText(R.string.bar_free_gift)
        // Only the badge's visibility is reset; its "1" text stays until the next finish
        // overwrites it.
        subViewBinding.playerBottomMemedaLandscapeCount.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        /** Seconds of watching before the free gift is ready. */
        const val COUNT_DOWN_SECONDS = 180
    }
}
