package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.viewlibrary.interfaces.RoomEventListener
import com.lorvedor.sdk.viewlibrary.interfaces.ViewEventListener

/** The room's comment list: one text line per comment, the newest at the bottom (at most [MAX]). */
class LiveStudioCommentListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private val lines = ArrayList<String>()
    private var userInfoClickListener: RoomEventListener? = null
    private var replyListener: ViewEventListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as TextView).text = lines[position]
            }
            override fun getItemCount() = lines.size
        }
    }

    fun getComments(): List<String> = lines

    fun addPraiseMessage(content: String?) {
        if (content.isNullOrEmpty()) return
        lines.add(content)
        if (lines.size > MAX) lines.removeAt(0)
        adapter?.notifyDataSetChanged()
        scrollToPosition(lines.size - 1)
    }

    fun setLiveStudioUserInfoClickListener(listener: RoomEventListener?) { userInfoClickListener = listener }

    fun setILiveStudioCommentReplyListener(listener: ViewEventListener?) { replyListener = listener }

    companion object { const val MAX = 200 }
}
