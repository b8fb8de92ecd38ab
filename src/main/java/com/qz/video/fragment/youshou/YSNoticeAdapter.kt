/*
 * Binds each LiveNoticeEntity from a list that it reads but never changes to a notice row, showing
 * cover, avatar, names, subscriber count, a countdown and a live badge. The action button deletes
 * notices whose name matches the logged-in user and toggles the subscription for any other notice.
 * Button and row clicks are passed to the listener given to setListener, together with the
 * bind-time position and entity. The list is held by reference, so its owner must call the notify
 * methods after changing it.
 */
package com.qz.video.fragment.youshou

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talteren.bridge.utils.TimeUtils
import com.qz.video.app.YZBApplication
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.mvp.util.image.ImageLoaderHelper
import com.qz.video.utils.UserViewUtils
import com.rockingzoo.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.abs

class YSNoticeAdapter(private val notices: List<LiveNoticeEntity>): RecyclerView.Adapter<YSNoticeAdapter.YSNoticeViewHolder>() {

    /**
     * Set in onCreateViewHolder; binding uses it for image loading, the user centre and the
     * countdown, so it relies on a holder having been created first.
     */
    private lateinit var context: Context
    /**
     * Null until setListener is called; clicks before then do nothing.
     */
    private var listener: OnNoticeActionListener? = null

    override fun getItemCount(): Int = notices.size

    override fun onBindViewHolder(holder: YSNoticeViewHolder, position: Int) {
        val entity = notices[position]

        ImageLoaderHelper.loadRoundedImage(
            holder.getCover(),
            10,
            entity.thumb,
            R.mipmap.ys_default_profile
        )

        ImageLoaderHelper.loadImage(
            holder.getProfile(),
            entity.logourl,
            R.mipmap.ys_default_profile
        )

        holder.getNickName().text = entity.nickname
        holder.getTitle().text = entity.title
        holder.getSubscribeNumber().text = entity.subscribe_count.toString()

        holder.itemView.setOnClickListener {
            listener?.onItemClick(entity.nid)
        }

        holder.getProfile().setOnClickListener {
            UserViewUtils.openUserCenter(context, entity.name)
        }

        // A notice counts as the user's own when its name equals the current user's name. It then
        // gets an unchecked delete button instead of the subscribe toggle.
        if (entity.name == YZBApplication.getUserInfo().name) {
            holder.getButton().isChecked = false
            holder.getButton().text = "删除"
            holder.getButton().setOnClickListener {
                // The position is the one at bind time; the activity finds the entity again with
                // indexOf before changing the list.
                listener?.onDelete(position, entity)
            }
        }else {
            // Only subscribe == 1 shows the checked, subscribed label; any other value shows the
            // unchecked label that offers to subscribe.
            if (entity.subscribe == 1) {
                holder.getButton().isChecked = true
                holder.getButton().text = "已订阅"
            }else {
                holder.getButton().isChecked = false
                holder.getButton().text = "订阅"
            }
            holder.getButton().setOnClickListener {
                listener?.onSubscribe(position, entity)
            }
        }

        // abs turns the span into its size, so a negative span shows the same countdown as the
        // positive one: -3600 and 3600 display alike.
        TimeUtils.showCountdown(context, abs(entity.live_start_time_span), holder.getDownTimeDay())

        // Only living == 1 shows the badge and loads the animated image into it. Otherwise the
        // badge is hidden, so a recycled row does not keep it from an earlier binding.
        if (entity.living == 1) {
            holder.getInLiving().visibility = View.VISIBLE
            Glide.with(context)
                .asGif()
                .load(R.drawable.ys_living_white_state)
                .into(holder.getInLiving())
        }else {
            holder.getInLiving().visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YSNoticeViewHolder {
        // Each new holder overwrites context with the context of its parent.
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_ys_notice, parent, false)
        return YSNoticeViewHolder(view)
    }
    
    fun setListener(listener: OnNoticeActionListener) {
        this.listener = listener
    }

    inner class YSNoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cover = itemView.findViewById<AppCompatImageView>(R.id.notice_cover)
        private val profile = itemView.findViewById<CircleImageView>(R.id.notice_profile)
        private val nickName = itemView.findViewById<AppCompatTextView>(R.id.notice_nick_name)
        private val title = itemView.findViewById<AppCompatTextView>(R.id.notice_title)
        private val subscribeNumber = itemView.findViewById<AppCompatTextView>(R.id.notice_subscribe_number)
        private val downTimeDay = itemView.findViewById<AppCompatTextView>(R.id.notice_down_time_day)
        private val button = itemView.findViewById<AppCompatCheckedTextView>(R.id.notice_button)
        private val inLiving = itemView.findViewById<AppCompatImageView>(R.id.notice_in_living)

        fun getButton(): AppCompatCheckedTextView = button

        fun getCover(): AppCompatImageView = cover

        fun getDownTimeDay(): AppCompatTextView = downTimeDay

        fun getInLiving(): AppCompatImageView = inLiving

        fun getNickName(): AppCompatTextView = nickName

        fun getProfile(): CircleImageView = profile

        fun getSubscribeNumber(): AppCompatTextView = subscribeNumber

        fun getTitle(): AppCompatTextView = title
    }

    interface OnNoticeActionListener {
        fun onDelete(position: Int, entity: LiveNoticeEntity)
        fun onSubscribe(position: Int, entity: LiveNoticeEntity)
        fun onItemClick(noticeId: String)
    }
}
