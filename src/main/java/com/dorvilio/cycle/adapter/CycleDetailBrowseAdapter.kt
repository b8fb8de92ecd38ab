/*
 * Feeds a ViewPager2 one full-size ImageView per image URL. Pages past the free preview are locked
 * unless the viewer may read the whole post. setList swaps the list and redraws every page.
 */
package com.dorvilio.cycle.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import common.base.ui.image.loader.ImageLoader2

/**
 * Pages of a post's images. Past the free preview ([previewCount] images, when not [canReadFull])
 * the page shows nothing and a tap runs [onLocked].
 */
class CycleDetailBrowseAdapter(
    private var list: List<String>,
    private val previewCount: Double,
    private val canReadFull: Boolean,
    private val onLocked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setList(images: List<String>?) {
        list = images.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as ImageView
        // For example, a previewCount of 3.0 leaves positions 0 to 2 open and locks position 3
        // onward, while a previewCount of 0 locks nothing.
        val locked = !canReadFull && previewCount > 0 && position >= previewCount
        // A locked page is passed an empty path instead of its URL.
        ImageLoader2.load(view, if (locked) "" else list[position])
        // Every page gets a listener, but only locked pages act on a tap.
        view.setOnClickListener { if (locked) onLocked() }
    }
}
