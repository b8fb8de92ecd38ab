/*
 * Shows a lucky-gift progress bar as an endless strip of tick images whose visible width follows a
 * progress value from 0 to 100, scaled to the measured width of a background mask. setProgress
 * stores the value, and once the mask width is known it resizes the RecyclerView and restarts its
 * scroll. Because the width can only be read after layout, both init and setProgress read it in a
 * posted runnable. show and hide toggle only the content container. Callers fill the layout and
 * reach the removal listener through dataBinding or withBinding.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.res2.DrawableIds
import com.lorvedor.module.livestudio.databinding.LiveStudioItemLayoutLuckyGiftProgressBinding
import com.lorvedor.module.livestudio.databinding.ViewLuckyGift2Binding
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.applyEdge
import com.lorvedor.sdk.viewlibrary.extension.updateVisibility
import com.brivatix.ui.layout_dsl.floatDpToPx
import com.brivatix.ui.layout_dsl.intDpToPx
import com.brivatix.ui.manager.ScrollerLayoutManager
import kotlin.math.max

class LuckyGiftView(context: Context) : FrameLayout(context),
    LiveBannerItem {
    /**
     * Starts at -1, so the first setProgress call with any value from 0 up is never skipped by the
     * equality check.
     */
    private var progress = -1
    /**
     * Stays 0 until the mask has been measured, and setProgress uses that 0 to decide whether to
     * wait for layout.
     */
    private var maskWidth = 0
    private val binding = ViewLuckyGift2Binding.inflate(
        LayoutInflater.from(context),
        this
    )
    var removeLuckyGiftViewListener: RemoveLuckyGiftViewListener? = null

    init {
        binding.layoutLuckyGiftProgressBackgroundMask.post {
            maskWidth = binding.layoutLuckyGiftProgressBackgroundMask.measuredWidth
        }
    }

    /**
     * Every position binds the same tick drawable, so items differ only by position.
     */
    inner class LuckyGiftProgressAdapter : RecyclerView.Adapter<LuckyGiftProgressAdapter.ViewHolder>(){

        inner class ViewHolder(val binding: LiveStudioItemLayoutLuckyGiftProgressBinding) : RecyclerView.ViewHolder(binding.root){

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = LiveStudioItemLayoutLuckyGiftProgressBinding.inflate(LayoutInflater.from(context), parent, false)
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // A practically unbounded count lets the smooth scroll toward the far end keep running
            // without reaching it.
            return Int.MAX_VALUE
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.ivLuckyGiftProgressInch.setImageResource(DrawableIds.icon_lucky_gift_progress_inch)
        }

    }

    private fun setupRecyclerView() {
        binding.recyclerViewDegree.adapter = LuckyGiftProgressAdapter()
        binding.recyclerViewDegree.layoutManager = ScrollerLayoutManager(
            1,
            0
        ).apply {
            setHorizontalSpeed(10000f)
        }

        binding.recyclerViewDegree.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)

        binding.recyclerViewDegree.applyEdge(floatDpToPx(6f), Orientation.ALL)

        // Setting even an empty listener makes the mask clickable, so taps on it are consumed
        // instead of reaching the views beneath.
        binding.fragmelayoutLuckyGiftProgressMask.setOnClickListener { }

        // scroll towards the far end of the endless list
        binding.recyclerViewDegree.stopScroll()
        binding.recyclerViewDegree.smoothScrollToPosition(Int.MAX_VALUE-1)
    }

    private fun updateRecyclerWidth(){
        binding.recyclerViewDegree.layoutParams.apply {
            // Clamped between 5% of the mask and the mask less 2dp; with maskWidth 300 and 2dp =
            // 6px, progress 40 gives 120, 0 gives 15, and 100 gives 294.
            width = (max(0.05f , progress/100f) * maskWidth).toInt().coerceAtMost(maskWidth - intDpToPx(2))
        }.also { binding.recyclerViewDegree.layoutParams = it }
        // A new adapter and layout manager are set each time, which restarts the strip from its
        // first position.
        setupRecyclerView()
    }

    override val type: String
        get() = ""

    override fun show() {
        binding.luckyGiftContent.updateVisibility(View.VISIBLE)
    }

    override fun hide() {
        binding.luckyGiftContent.updateVisibility(View.GONE)
    }

    /**
     * Here true hides the image and false shows it.
     */
    fun setConsecutiveSendVisible(gone:Boolean){
        binding.ivConsecutiveSend.updateVisibility(if(gone) View.GONE else View.VISIBLE)
    }

    override fun setBigImageClick(click: OnClickListener) {

    }

    override fun setSmallImageClick(click: OnClickListener) {
    }

    val dataBinding: ViewLuckyGift2Binding
        get() = binding

    fun withBinding(callback: (ViewLuckyGift2Binding, RemoveLuckyGiftViewListener?) -> Unit) {
        callback(binding, removeLuckyGiftViewListener)
    }

    fun reset() {
    }

    fun setProgress(progress:Int){
        // Repeating the same value returns early, so the list is not rebuilt and its scroll is not
        // restarted.
        if (progress == this.progress) return
        this.progress = progress
        if (maskWidth > 0) {
            updateRecyclerWidth()
        } else {
            // If the mask is not measured yet, both the width read and the resize wait until after
            // layout.
            binding.layoutLuckyGiftProgressBackgroundMask.post {
                maskWidth = binding.layoutLuckyGiftProgressBackgroundMask.measuredWidth
                updateRecyclerWidth()
            }
        }
    }

    /**
     * This view never calls these methods itself; it only passes the listener out through
     * withBinding.
     */
    interface RemoveLuckyGiftViewListener {
        fun onRemove()
        fun onCancel()
    }
}
