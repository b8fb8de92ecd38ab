/*
 * Counts down the end of a PK round. Each showCountdown call writes the number into the text view
 * and plays the pk_js_time_num animation on it, cancelling any animation still running. The view
 * stays shown only while the time is above 1, and detaching clears the text and hides it.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewPkJsTimeBinding
import com.brivatix.common.util.LogUtil

/**PK 结束倒计时**/
class PkJsTimeView : ConstraintLayout {


    private var remainingTime = 0
    private val binding: ViewPkJsTimeBinding

    private var animSet: AnimationSet? = null
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)


    init {
        binding = ViewPkJsTimeBinding.inflate(LayoutInflater.from(context), this)

    }

    private fun resetView() {
        animSet?.cancel()
        binding.numImg.clearAnimation()
        binding.numImg.text = ""
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil.log("PkJsTimeView", " cancelAnim $remainingTime")
        resetView()
    }

    fun showCountdown(time: Long) {
        visibility = if (time == 0L) View.GONE else View.VISIBLE
        animSet?.cancel()
        binding.numImg.clearAnimation()
        binding.numImg.text = time.toString()
        // A new set is built on each call, so the next call or a detach can cancel it.
        animSet = AnimationSet(false)
        animSet?.apply {
            addAnimation(AnimationUtils.loadAnimation(context, R.anim.pk_js_time_num))
        }
        binding.numImg.startAnimation(animSet)
        // Example: 5 stays visible; 1 is shown while its animation starts, then hidden here; 0 and
        // negative values also end GONE.
        visibility = if (time > 1L) View.VISIBLE else View.GONE
    }
}
