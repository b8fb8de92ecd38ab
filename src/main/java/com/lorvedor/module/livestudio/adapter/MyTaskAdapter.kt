/*
 * Binds anchor tasks into rows showing the reward text, the description, an icon and a status
 * label. onBindViewHolder maps the numeric status to one of three looks for the label. Each branch
 * sets the text, the text colour and the background together, so a recycled row never keeps part
 * of a previous task's look. The task list is read by reference and never changed here.
 */
package com.lorvedor.module.livestudio.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.DrawableIds
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.bean.message.AnchorTask

/**
 * The list is kept by reference. Changes made by the caller appear only after a notify call on
 * this adapter.
 */
class MyTaskAdapter(
    private var tasks: ArrayList<AnchorTask>
) : RecyclerView.Adapter<MyTaskAdapter.AnchorTaskAdapterHolder>() {

    override fun getItemCount(): Int {
        return tasks.size
    }

    override fun onBindViewHolder(holder: AnchorTaskAdapterHolder, position: Int) {
        holder.itemView.apply {
            val task = tasks[position]
            // The reward value fills the format argument of the task_reward string resource.
            findViewById<AppCompatTextView>(LiveStudioIds.task_reward).text =
                context.getString(
                    LiveStringRes.task_reward,
                    task.reward
                )
            findViewById<AppCompatTextView>(LiveStudioIds.task_content).text = task.description


            // The icon loads asynchronously into head_image through Glide, bound to the row view's
            // context.
            Glide.with(context)
                .load(task.icon)
                .into(findViewById<AppCompatImageView>(LiveStudioIds.head_image))

            // Status 1 gets the receive label in dark red on the receive background. Status 2 gets
            // the finished label in the same colour with the background removed. Any other value,
            // including 0 or negative numbers, gets the un-complete label in white on the
            // unfinished background.
            when (task.status) {
                1 -> {
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).setText(
                        LiveStringRes.make_rice_receive
                    )
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).setTextColor(
                        Color.parseColor(
                            "#842513"
                        )
                    )
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).setBackgroundResource(
                        DrawableIds.ic_receive
                    )
                }
                2 -> {
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).setText(
                        LiveStringRes.already_finish
                    )
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).setTextColor(
                        Color.parseColor(
                            "#842513"
                        )
                    )
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).background = null
                }
                else -> {
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).setText(
                        LiveStringRes.make_rice_task_un_complete
                    )
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).setTextColor(
                        Color.parseColor(
                            "#FFFFFF"
                        )
                    )
                    findViewById<AppCompatTextView>(LiveStudioIds.task_status).setBackgroundResource(
                        DrawableIds.ic_unfinished
                    )
                }
            }
        }
    }

    /**
     * Rows are inflated without being attached, as RecyclerView requires, so the parent's layout
     * params are still applied.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnchorTaskAdapterHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(LiveStudioLayouts.live_studio_my_task_item, parent, false)
        return AnchorTaskAdapterHolder(view)
    }

    /**
     * The holder adds nothing to ViewHolder. Rows are looked up by id on each bind.
     */
    inner class AnchorTaskAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
