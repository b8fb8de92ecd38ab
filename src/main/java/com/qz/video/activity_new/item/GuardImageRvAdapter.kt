/*
 * Binds guard images into item_guard_image rows. setData replaces the whole backing list and
 * redraws, and onBindViewHolder loads each picture with Glide and shows its level range. A tap on
 * a row passes that image's urlId to the callback given at construction.
 */
package com.qz.video.activity_new.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qz.video.bean.guard.GuardImageInfo
import com.rockingzoo.R

/** Guard image cells (picture and the levels that may use it); a tap hands the image's id to [onImageClick]. */
class GuardImageRvAdapter(private val context: Context, private val onImageClick: (String) -> Unit) :
    RecyclerView.Adapter<GuardImageRvAdapter.Holder>() {
    /**
     * The adapter keeps its own list, and setData copies entries into it, so later changes to the
     * caller's list show only after another setData.
     */
    private val images = ArrayList<GuardImageInfo.Image>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_guard_image)
        val level: TextView = view.findViewById(R.id.tv_level_range)
    }

    fun setData(list: List<GuardImageInfo.Image>?) {
        images.clear()
        // A null list leaves the adapter empty instead of failing.
        list?.let(images::addAll)
        // Every row is redrawn, since the whole content may have changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_guard_image, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = images[position]
        Glide.with(context).load(item.url).into(holder.image)
        holder.level.text = item.levelRange
        // A missing urlId is passed as an empty string, so the callback always receives a non-null
        // String.
        holder.itemView.setOnClickListener { onImageClick(item.urlId ?: "") }
    }

    override fun getItemCount() = images.size
}
