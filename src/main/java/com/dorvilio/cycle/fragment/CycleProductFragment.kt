/*
 * Shows a list of posts loaded through CycleModel, in two columns or one, and opens a post's
 * detail screen on tap. The factory methods put type, topicId and userId into the arguments.
 * refresh reads them back and asks the model to load. The observer set up in onViewCreated copies
 * each result into items, which the inner Adapter draws. The RecyclerView is built in code and
 * kept in list so setGridMode can change its column count later.
 */
package com.dorvilio.cycle.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.model.CycleModel
import com.talteren.network.util.GridUtils
import common.base.ui.image.loader.ImageLoader2

/**
 * The posts of a topic (type 2 newest, 3 hottest) or of a user, as a two-column grid or a list.
 * A tap opens the post's detail screen (video or images).
 */
class CycleProductFragment : Fragment() {
    companion object {
        /**
         * Topic lists pass an empty userId.
         */
        fun newInstance(type: Int, topicId: Int) = getInstance(type, topicId, "")

        fun getInstance(type: Int, topicId: Int, userId: String) = CycleProductFragment().apply {
            arguments = bundleOf("type" to type, "topicId" to topicId, "userId" to userId)
        }
    }

    /**
     * Created on first use, which is in onViewCreated, and scoped to the fragment rather than its
     * view, so it outlives a recreated view.
     */
    private val model by lazy { ViewModelProvider(this)[CycleModel::class.java] }
    /**
     * Shared with Adapter: the observer replaces its content, and the adapter reads it by
     * position.
     */
    private val items = ArrayList<CycleDetailEntity>()
    private var list: RecyclerView? = null
    /**
     * true gives two columns and false gives one. setGridMode may change it before the view
     * exists, and onCreateView then uses the new value.
     */
    private var gridMode = GridUtils.isGridMode("cycle_product_grid", true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = RecyclerView(requireContext())
        view.layoutManager = GridLayoutManager(requireContext(), if (gridMode) 2 else 1)
        view.adapter = Adapter()
        list = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        model.productListData.observe(viewLifecycleOwner) {
            items.clear()
            // A result whose list is null leaves the grid empty.
            items.addAll(it.list.orEmpty())
            list?.adapter?.notifyDataSetChanged()
        }
        // Starts the load once the observer is in place.
        refresh()
    }

    /** Loads the first page again. */
    fun refresh() {
        // Throws when no arguments were set, as for a fragment not built by newInstance or
        // getInstance.
        val args = requireArguments()
        model.loadProductList(args.getInt("type"), args.getInt("topicId"), args.getString("userId", ""), 0)
    }

    /**
     * With no view yet, list is null and only the flag changes. With a view, the span count
     * switches (true to 2, false to 1) and the rows are redrawn.
     */
    fun setGridMode(grid: Boolean) {
        gridMode = grid
        (list?.layoutManager as? GridLayoutManager)?.spanCount = if (grid) 2 else 1
        list?.adapter?.notifyDataSetChanged()
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The cover spans the width and is 160 dp tall, for example 320 px at density 2.0.
                addView(ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP },
                    LinearLayout.LayoutParams(-1, (160 * resources.displayMetrics.density).toInt()))
                addView(TextView(context).apply { gravity = Gravity.START; maxLines = 2 })
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The image must stay child 0 and the text child 1, matching the order in which
            // onCreateViewHolder adds them.
            val item = items[position]
            val row = holder.itemView as LinearLayout
            ImageLoader2.load(row.getChildAt(0) as ImageView, item.coverUrl)
            (row.getChildAt(1) as TextView).text = item.text
            // Set on every bind, so a recycled row opens the post it now shows.
            row.setOnClickListener {
                // productType 1 opens the video screen, and any other value opens the image
                // screen. The activity is named by a string, so renaming it means changing this
                // text.
                val screen = if (item.productType == 1) "CycleVideoBrowseActivity" else "CycleImageBrowseActivity"
                startActivity(Intent().setClassName(requireContext(), "com.dorvilio.cycle.activity.$screen")
                    .putExtra("productId", item.id))
            }
        }
    }
}
