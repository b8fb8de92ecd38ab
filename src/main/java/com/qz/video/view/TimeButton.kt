package com.qz.video.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * "Get code" button: once started it is disabled and counts down the seconds until a new code
 * may be asked for, then shows its first text again.
 */
class TimeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var timer: CountDownTimer? = null
    private var idleText: CharSequence? = null

    fun start() {
        stopTimer()
        idleText = text
        isEnabled = false
        timer = object : CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                reset()
            }
        }.start()
    }

    fun startTimer() = start()

    fun startCountdown() = start()

    fun reset() {
        timer?.cancel()
        timer = null
        idleText?.let { text = it }
        isEnabled = true
    }

    fun stopTimer() = reset()

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val COUNTDOWN_MILLIS = 60_000L
    }
}
