/*
 * Lays out a post's image paths as cells, each with an image, a centred label and a delete mark.
 * Each cell position maps straight to a data index. Positions past the end of the data bind as an
 * empty path, which is how the trailing add cell appears. Taps on a cell and on its delete mark go
 * to the single OnImageListener.
 */
package com.dorvilio.cycle.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtavo.cycle.R
import common.base.ui.image.loader.ImageLoader2

/**
 * Grid of the images of a post: cell 0 is the cover, then the picked images, then an add cell
 * (while fewer than 30 images are there). An empty path shows an empty slot.
 */
class CycleImageChooseAdapter(private val context: Context, list: MutableList<String>) :
    RecyclerView.Adapter<CycleImageChooseAdapter.Holder>() {

    interface OnImageListener {
        fun onImageClick(v: View, position: Int)
        fun onImageDelete(v: View, position: Int)
    }

    var data: MutableList<String> = list
        private set
    private var listener: OnImageListener? = null

    fun setOnImageListener(listener: OnImageListener) {
        this.listener = listener
    }

    fun setData(list: MutableList<String>) {
        data = list
        notifyDataSetChanged()
    }

    class Holder(val root: FrameLayout, val image: ImageView, val label: TextView, val delete: ImageView) :
        RecyclerView.ViewHolder(root)

    /**
     * One extra cell follows the data while it has at most 30 entries; with 31 or more, only the
     * entries are shown.
     */
    override fun getItemCount() = if (data.size < 31) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Cell height is a third of the screen width, so a 1080 px wide screen gives 360 px cells.
        val size = parent.resources.displayMetrics.widthPixels / 3
        val root = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
            setBackgroundColor(0xFFEEEEEE.toInt())
        }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val label = TextView(context).apply { gravity = Gravity.CENTER }
        val delete = ImageView(context).apply { setImageResource(R.drawable.media_placeholder) }
        root.addView(image, FrameLayout.LayoutParams(-1, -1))
        root.addView(label, FrameLayout.LayoutParams(-1, -1))
        // This is 20 dp in pixels, so at density 3.0 the delete mark is 60 px square.
        val d = (20 * parent.resources.displayMetrics.density).toInt()
        root.addView(delete, FrameLayout.LayoutParams(d, d, Gravity.END or Gravity.TOP))
        return Holder(root, image, label, delete)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val path = data.getOrNull(position) ?: ""
        ImageLoader2.load(holder.image, path)
        // Any path hides the label. An empty cell 0 reads as the cover slot, and any other empty
        // cell reads as +.
        holder.label.text = when {
            path.isNotEmpty() -> ""
            position == 0 -> context.getString(R.string.cycle_publish_cover)
            else -> "+"
        }
        holder.delete.visibility = if (path.isNotEmpty()) View.VISIBLE else View.GONE
        // bindingAdapterPosition is read when the tap happens, so the listener gets the current
        // position even after items have moved.
        holder.root.setOnClickListener { listener?.onImageClick(it, holder.bindingAdapterPosition) }
        holder.delete.setOnClickListener { listener?.onImageDelete(it, holder.bindingAdapterPosition) }
    }
}
