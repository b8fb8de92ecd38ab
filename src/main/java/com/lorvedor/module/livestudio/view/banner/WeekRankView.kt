/*
 * Weekly rank banner item that switches between an expanded layout with the rank content and a
 * change button, and a collapsed layout showing only a small image. show and hide update all three
 * views through updateVisibility, so exactly one state is on screen. setRankTextVisibility shows
 * or hides the rank labels and figures without touching the expanded or collapsed state. Callers
 * fill the texts through dataBinding or withBinding, and they attach handlers to the two images
 * with the click setters.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewRankWeek2Binding
import com.lorvedor.sdk.viewlibrary.extension.updateVisibility

class WeekRankView(context: Context) : FrameLayout(context),
    LiveBannerItem {
    private val binding = ViewRankWeek2Binding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Only passed out through withBinding; this view never calls onRemove itself.
     */
    var removeWeekListener: RemoveWeekListener? = null

    override val type: String
        get() = ""

    override fun show() {
        binding.weekContent.updateVisibility(View.VISIBLE)
        binding.smallImage.updateVisibility(View.GONE)
        binding.changeImage.updateVisibility(View.VISIBLE)
    }

    override fun hide() {
        binding.weekContent.updateVisibility(View.GONE)
        binding.smallImage.updateVisibility(View.VISIBLE)
        binding.changeImage.updateVisibility(View.GONE)
    }

    /**
     * All four labels and all four figures get the same visibility value, so they can never
     * disagree.
     */
    fun setRankTextVisibility(visibility: Int) {
        binding.currentNumberText.updateVisibility(visibility)
        binding.fromFirstText.updateVisibility(visibility)
        binding.fromPreviousText.updateVisibility(visibility)
        binding.toNextText.updateVisibility(visibility)
        binding.currentNumber.updateVisibility(visibility)
        binding.fromFirst.updateVisibility(visibility)
        binding.fromPrevious.updateVisibility(visibility)
        binding.toNext.updateVisibility(visibility)
    }

    /**
     * Gives the callback the binding together with the current listener, which may be null.
     */
    fun withBinding(callback: (ViewRankWeek2Binding, RemoveWeekListener?) -> Unit) {
        callback(binding, removeWeekListener)
    }

    /**大图*/
    override fun setBigImageClick(click: OnClickListener) {
        binding.changeImage.setOnClickListener(click)
    }

    /**小图*/
    override fun setSmallImageClick(click: OnClickListener) {
        // The small image is visible only after hide, so this handler matters in the collapsed
        // state.
        binding.smallImage.setOnClickListener(click)
    }

    val dataBinding: ViewRankWeek2Binding
        get() = binding

    interface RemoveWeekListener {
        fun onRemove()
    }
}
