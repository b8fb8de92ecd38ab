/*
 * Binds a list of managers into rows, each with a circular avatar, a nickname, an optional
 * fan-level badge and a delete button. Taps on delete are passed to the caller's callback as a row
 * index. The adapter reads the list it was given and never changes it, so the caller must update
 * the list and notify the adapter after a removal.
 */
package com.lorvedor.module.livestudio.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.res2.DrawableIds
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.LiveStudioLayouts
import com.lorvedor.module.livestudio.util.FansLevelUtil
import com.qz.video.view.MyUserPhoto
import com.talteren.network.bean.Manager

class ManagerAdapter(
    private var onDeleteListener: (index: Int) -> Unit,
    private var managers: ArrayList<Manager>
) : RecyclerView.Adapter<ManagerAdapter.ManagerHolder>() {

    override fun getItemCount(): Int {
        return managers.size
    }

    override fun onBindViewHolder(holder: ManagerHolder, position: Int) {
        val item =  managers[position]
        holder.itemView.apply {
            // Glide.with(view) ties the request to the lifecycle of the screen holding the view.
            // circleCropTransform crops the avatar to a circle, and the placeholder is shown until
            // the image loads or whenever the URL is null.
            Glide.with(findViewById<MyUserPhoto>(LiveStudioIds.user_logo))
                .load(item.logoUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(DrawableIds.zj_head_n_img)
                .into(findViewById<MyUserPhoto>(LiveStudioIds.user_logo))
            findViewById<AppCompatTextView>(LiveStudioIds.nickname).text = item.nickname

            // A result of 0 means there is no icon for this level, so the badge is hidden.
            // Otherwise the level number is drawn over the icon as its background.
            var levelIcon = FansLevelUtil.levelIcon(item.level)
            if (levelIcon == 0) {
                findViewById<AppCompatTextView>(LiveStudioIds.user_level_tv).visibility = View.GONE
            }else{
                findViewById<AppCompatTextView>(LiveStudioIds.user_level_tv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(LiveStudioIds.user_level_tv).setBackgroundResource(levelIcon)
                findViewById<AppCompatTextView>(LiveStudioIds.user_level_tv).text = item.level.toString()
            }


            // The listener is set again on each bind and passes the position this row was bound
            // at.
            findViewById<AppCompatTextView>(LiveStudioIds.delete).setOnClickListener {
                onDeleteListener.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LiveStudioLayouts.live_studio_manager_item, parent, false)
        return ManagerHolder(view)
    }

    inner class ManagerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
