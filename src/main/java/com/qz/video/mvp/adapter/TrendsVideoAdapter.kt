/*
 * Fills each row of a trends video list from a TrendsEntity: avatar, like and reply counts, title,
 * author name, real-name badge, publish time, follow button and cover. The host supplies the list
 * through setEntities and two listeners. The plain click listener is shared by several row
 * controls, which are tied back to their entry through the position stored in view tags. The
 * stop-video listener is told about each tap on the video surface. Each row's title toggle writes
 * devlopStatus on the entity, so that state is kept on the data.
 */
package com.qz.video.mvp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.module.livestudio.view.EmptyControlVideo
import com.lorvedor.sdk.network.session.UserSession
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.bean.TrendsEntity
import com.qz.video.mvp.util.image.ImageLoaderHelper
import com.qz.video.utils.BuildChannelFlags
import com.qz.video.utils.LogUtils2
import com.rockingzoo.R

/**
 * Binds each TrendsEntity into a trends_video_item row. One `playing` flag is shared by every row,
 * so a tap on a row's video first reads that row's state from its stop icon.
 */
class TrendsVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setEntities is called; getItemCount then reports zero rows.
     */
    private var entities: List<TrendsEntity>? = null
    private var itemClickListener: View.OnClickListener? = null
    private lateinit var mClickListener: StopVideoClickListener
    /**
     * Recomputed from the row's stop icon at the start of every tap, so a value left by a tap on
     * another row does not decide the next one.
     */
    private var playing = true

    interface StopVideoClickListener {
        fun onStopVideoClick(imageView: AppCompatImageView)
    }

    override fun getItemCount(): Int {
        return entities?.size ?: 0
    }

    /**
     * Only swaps the reference and makes no notify call, so the RecyclerView shows the new list
     * only after the caller refreshes it.
     */
    fun setEntities(entities: List<TrendsEntity>?) {
        this.entities = entities
    }

    /**
     * Any exception while binding, such as a null list or a missing view, is printed and leaves
     * the row partly bound instead of crashing the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val item = entities!![position]
            val rootView = holder.itemView
            // The avatar is loaded only when author info exists, and the fallback image depends on
            // the build's brand flag.
            if (null != item.userInfo) {
                val imageView = rootView.findViewById<AppCompatImageView>(R.id.avatar)
                ImageLoaderHelper.loadAvatar(
                        imageView,
                        item.userInfo?.logoUrl,
                        if (BuildChannelFlags.isAlternateBrand()) R.mipmap.ys_default_profile else R.mipmap.zj_head_n_img
                )
            }
            rootView.findViewById<TextView>(R.id.praise).text = item.likes.toString()
            // Selected state mirrors whether the current user has liked this entry.
            rootView.findViewById<TextView>(R.id.praise).isSelected = item.liked
            rootView.findViewById<TextView>(R.id.title).text = item.content

            val tvUserName = rootView.findViewById<AppCompatTextView>(R.id.tv_user_name)
            tvUserName?.text = item.userInfo?.nickname
            // A null author or a missing flag counts as not verified and gets the _n icon.
            if (item.userInfo?.realNameAuth == true) {
                rootView.findViewById<ImageView>(R.id.user_is_realy)?.setImageResource(R.mipmap.user_page_sm_p)
            } else {
                rootView.findViewById<ImageView>(R.id.user_is_realy)?.setImageResource(R.mipmap.user_page_sm_n)
            }
            val format = TimeUtils.formatTime(item.publishTime, "yyyy-MM-dd HH:mm")
            rootView.findViewById<AppCompatTextView>(R.id.tv_time_top)?.text = format

            // The listener receives the whole row rather than just the title.
            rootView.findViewById<TextView>(R.id.title).viewTreeObserver.addOnPreDrawListener(TitlePreDrawListener(rootView))
            // The handler captures this bind's item, so each toggle changes the entity that was
            // bound to the row. A limit of 100 lines stands in for an unlimited expanded title.
            rootView.findViewById<AppCompatTextView>(R.id.tv_expanded).setOnClickListener {
                // devlopStatus: 2 = expanded, 1 = collapsed
                if (item.devlopStatus == 2) {
                    item.devlopStatus = 1
                    rootView.findViewById<AppCompatTextView>(R.id.tv_expanded).text = "展开"
                    rootView.findViewById<TextView>(R.id.title).maxLines = 3
                } else {
                    item.devlopStatus = 2
                    rootView.findViewById<AppCompatTextView>(R.id.tv_expanded).text = "收起"
                    rootView.findViewById<TextView>(R.id.title).maxLines = 100
                }
            }
            rootView.findViewById<TextView>(R.id.comment).text = item.replies.toString()
            // Shown only when there is an author who is not yet followed and is not the logged-in
            // user, so the user's own posts never show it.
            rootView.findViewById<ImageView>(R.id.add_attention).visibility =
                    if ((item.userInfo != null) && !item.userInfo!!.followed &&
                            // login user check
                            !TextUtils.equals(item.userInfo!!.name, UserSession.Accessor.currentUserName())
                    ) View.VISIBLE else View.GONE


            // 封面
            val coverIv = rootView.findViewById<ImageView>(R.id.cover_image)
            ImageLoaderHelper.loadCover(coverIv, item.videoThumbnailPath)
            // item click listener
            if (null != itemClickListener) {
                // Both the inner root and the item view carry the adapter position, so the shared
                // listener can map a click back to its entry.
                rootView.findViewById<ConstraintLayout>(R.id.root).tag = position
                holder.itemView.tag = position
                rootView.findViewById<AppCompatImageView>(R.id.avatar).setOnClickListener(itemClickListener)
                rootView.findViewById<TextView>(R.id.praise).setOnClickListener(itemClickListener)
                rootView.findViewById<TextView>(R.id.comment).setOnClickListener(itemClickListener)
                rootView.findViewById<TextView>(R.id.share).setOnClickListener(itemClickListener)
                rootView.findViewById<ImageView>(R.id.add_attention).setOnClickListener(itemClickListener)
                // Each action icon is drawn as a 75 by 75 pixel top drawable, because
                // setCompoundDrawables uses these explicit bounds rather than the drawable's
                // intrinsic size.
                val drawablePraise = rootView.resources.getDrawable(R.drawable.video_praise_head_select)
                drawablePraise.setBounds(0, 0, 75, 75)
                rootView.findViewById<TextView>(R.id.praise).setCompoundDrawables(null, drawablePraise, null, null)
                val drawableComment =
                rootView.resources.getDrawable(R.drawable.icon_video_comment)
                drawableComment.setBounds(0, 0, 75, 75)
                rootView.findViewById<TextView>(R.id.comment).setCompoundDrawables(null, drawableComment, null, null)
                val drawableShare = rootView.resources.getDrawable(R.drawable.icon_video_share)
                drawableShare.setBounds(0, 0, 75, 75)
                rootView.findViewById<TextView>(R.id.share).setCompoundDrawables(null, drawableShare, null, null)
                LogUtils2.log("fffffffff", "aaaaaaaaaa")
                // Tap handling on the video is wired only when an item click listener exists,
                // together with the icons above.
                val emptyControlVideo =
                        rootView.findViewById<EmptyControlVideo>(R.id.texture_view)

                //set the click listener
                emptyControlVideo?.setTouchListenerSreen {
                    // A visible stop icon means the video is paused, so playing is true only when
                    // the icon is hidden. Example: with the icon GONE, playing is true, so the
                    // icon is shown and playback pauses.
                    playing = rootView.findViewById<AppCompatImageView>(R.id.iv_stop_video).visibility != View.VISIBLE
                    // The host is notified before the visibility changes, so it sees the icon in
                    // its pre-tap state.
                    mClickListener.onStopVideoClick(rootView.findViewById(R.id.iv_stop_video))
                    if (playing) {
                        rootView.findViewById<AppCompatImageView>(R.id.iv_stop_video).visibility = View.VISIBLE
                        rootView.findViewById<EmptyControlVideo>(R.id.texture_view)?.onVideoPause()
                    } else {
                        rootView.findViewById<AppCompatImageView>(R.id.iv_stop_video).visibility = View.GONE
                        rootView.findViewById<EmptyControlVideo>(R.id.texture_view)?.onVideoResume(false)
                    }
                    // Records the new state, although the next tap reads it again from the icon.
                    playing = !playing
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The row is inflated without being attached to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.trends_video_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Applies to rows bound after this call. With null, bind skips the action buttons and the
     * video tap handling.
     */
    fun setItemClickListener(listener: View.OnClickListener?) {
        itemClickListener = listener
    }

    /**
     * Must be set before any video tap, because the tap handler calls this listener directly.
     */
    fun setClickListener(listener: StopVideoClickListener) {
        this.mClickListener = listener
    }

}
