/*
 * Weekly luxury rank banner item with two states: expanded, which shows the content and a change
 * button, and collapsed, which shows only a small image. show and hide set all three views
 * together, so only one state is visible at a time. Callers fill the content through dataBinding
 * or withBinding, and they wire the two images through the click setters.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewLuxuryRankWeekBinding

class WeekLuxuryRankView(context: Context) : FrameLayout(context),
    LiveBannerItem {
    private val binding = ViewLuxuryRankWeekBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Never called here; it is only handed to callers through withBinding and may be null.
     */
    var removeListener: RemoveListener? = null

    override val type: String
        get() = ""

    override fun show() {
        binding.luxuryWeekContent.visibility = VISIBLE
        binding.luxurySmallImage.visibility = GONE
        binding.luxuryChangeImage.visibility = VISIBLE
    }

    override fun hide() {
        binding.luxuryWeekContent.visibility = GONE
        binding.luxurySmallImage.visibility = VISIBLE
        binding.luxuryChangeImage.visibility = GONE
    }

    /**
     * Gives the same value (VISIBLE, INVISIBLE or GONE) to all four label views and all four
     * number views, so labels and numbers always appear together.
     */
    fun setNumberVisibility(visibility: Int) {
        binding.luxuryCurrentNumberText.visibility = visibility
        binding.luxuryFromFirstText.visibility = visibility
        binding.luxuryFromPreviousText.visibility = visibility
        binding.luxuryToNextText.visibility = visibility
        binding.luxuryCurrentNumber.visibility = visibility
        binding.luxuryFromFirst.visibility = visibility
        binding.luxuryFromPrevious.visibility = visibility
        binding.luxuryToNext.visibility = visibility
    }

    fun withBinding(callback: (ViewLuxuryRankWeekBinding, RemoveListener?) -> Unit) {
        callback(binding, removeListener)
    }

    /**
     * 大图改变按钮
     */
    override fun setBigImageClick(click: OnClickListener) {
        // Clicks on the change button exist only in the expanded state, because hide sets it to
        // GONE.
        binding.luxuryChangeImage.setOnClickListener(click)
    }

    /**
     * 小图
     */
    override fun setSmallImageClick(click: OnClickListener) {
        binding.luxurySmallImage.setOnClickListener(click)
    }

    val dataBinding: ViewLuxuryRankWeekBinding
        get() = binding

    interface RemoveListener {
        fun onRemove()
    }
}
