/*
 * Weekly list banner item whose show and hide do nothing, so its inflated layout stays as it is.
 * Both click setters register on the same change image. A view holds only one click listener, so
 * whichever setter runs last decides what a tap does. Callers reach the layout and listener
 * through dataBinding or withBinding.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.module.livestudio.databinding.ViewWeekListAssembyOrderBinding

class WeeklyListAssemblyOrderView @JvmOverloads constructor(
    mContext: Context
) : FrameLayout(mContext), LiveBannerItem {
    private val binding = ViewWeekListAssembyOrderBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    var removeWeekListener: RemoveWeekListener? = null

    override val type: String
        get() = ""

    override fun show() {
    }

    override fun hide() {
    }

    /**
     * 大图改变按钮
     */
    override fun setBigImageClick(click: OnClickListener) {
        binding.changeImage.setOnClickListener(click)
    }

    /**
     * 小图
     */
    override fun setSmallImageClick(click: OnClickListener) {
        // This replaces any listener set by setBigImageClick, since it targets the same view.
        binding.changeImage.setOnClickListener(click)
    }

    fun withBinding(callback: (ViewWeekListAssembyOrderBinding, RemoveWeekListener?) -> Unit) {
        callback(binding, removeWeekListener)
    }

    val dataBinding: ViewWeekListAssembyOrderBinding
        get() = binding

    interface RemoveWeekListener {
        fun onRemove()
    }
}
