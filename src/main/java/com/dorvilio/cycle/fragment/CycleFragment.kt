/*
 * Builds its view in code: a 48 dp horizontal row of topic titles above a container that hosts a
 * child CycleProductFragment. The topics come from CycleModel's live list into the shared topics
 * field, which TopicAdapter reads. The container's view id is kept in postsId and in saved state,
 * so a restored child fragment finds the same container.
 */
package com.dorvilio.cycle.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.cycle.activity.CycleHomeActivity
import com.talteren.network.bean.cycle.CycleEntity
import com.talteren.network.model.CycleModel

/** The moments tab of the home page: the topics in a row (a tap opens the topic), then the newest posts. */
class CycleFragment : Fragment() {
    private val model by lazy { ViewModelProvider(this)[CycleModel::class.java] }
    private val topics = ArrayList<CycleEntity>()
    /**
     * NO_ID means no id has been chosen yet; once set, the id is reused for every later view of
     * this fragment.
     */
    private var postsId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val topicRow = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = TopicAdapter()
        }
        // An id from an earlier view of the same instance comes first, then one from saved state,
        // and only then a freshly generated id.
        postsId = when {
            postsId != View.NO_ID -> postsId
            savedInstanceState != null && savedInstanceState.containsKey("posts_id") -> savedInstanceState.getInt("posts_id")
            else -> View.generateViewId()
        }
        val posts = FrameLayout(context).apply { id = postsId }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(topicRow, LinearLayout.LayoutParams(-1, (48 * resources.displayMetrics.density).toInt()))
            addView(posts, LinearLayout.LayoutParams(-1, 0, 1f))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (postsId != View.NO_ID) outState.putInt("posts_id", postsId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The children are found by position, so this relies on the order onCreateView adds them:
        // topics first, posts second.
        val root = view as LinearLayout
        val topicRow = root.getChildAt(0) as RecyclerView
        model.getCycleList().observe(viewLifecycleOwner) {
            topics.clear()
            topics.addAll(it)
            topicRow.adapter?.notifyDataSetChanged()
        }
        // The topics are requested every time a view is created, and the observer above refills
        // the row.
        model.loadCycleList(true)
        // After a restore the child manager brings back the product fragment itself, so it is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(root.getChildAt(1).id, CycleProductFragment.getInstance(2, 0, "")).commit()
        }
    }

    private inner class TopicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = topics.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val pad = (12 * parent.resources.displayMetrics.density).toInt()
            return object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(pad, pad, pad, pad) }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val topic = topics[position]
            (holder.itemView as TextView).text = "#" + topic.title
            // The topic is taken from the shared list at bind time, and its id opens that topic's
            // page.
            holder.itemView.setOnClickListener { CycleHomeActivity.start(requireActivity(), topic.id) }
        }
    }
}
