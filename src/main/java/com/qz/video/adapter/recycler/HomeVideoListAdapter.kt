/*
 * Multi-type adapter over a mixed list. AttentionAnchor and VideoInfo items become video cells, a
 * BannerInfoDataWrapper becomes a rotating banner row, and a VideoCategoryDataWrapper becomes a
 * horizontal chip row. The view type picks the layout and convert fills each row by the item's
 * class. Taps on video cells go through open, which starts either a live room with the
 * constructor's source or a replay. Banner and chip rows build their inner view on the first bind
 * and reuse it on later binds of the same holder.
 */
package com.qz.video.adapter.recycler

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.LiveStudioManager
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter
import com.qz.video.activity.version_new.CategoryVideoListActivity
import com.qz.video.adapter.VideoCategoryAdapter
import com.rockingzoo.R
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.bean.TabAttentionAnchorListBean.AttentionAnchor
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoCategoryDataWrapper
import com.talteren.network.response.VideoInfo
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import common.base.ui.image.loader.ImageLoader2

/**
 * The home video lists: video cells (a live opens its room, anything else plays as a replay),
 * plus a banner row and a topic row that span the grid.
 */
class HomeVideoListAdapter @JvmOverloads constructor(
    private val videoType: VideoType,
    private val source: LiveStudioManager.VideoSource = LiveStudioManager.VideoSource.HOT,
    fragmentManager: FragmentManager? = null,
) : BaseQuickAdapter<Any, BaseViewHolder>(0) {

    /**
     * Anything that isn't one of the two wrappers counts as a video cell: a VideoInfo gets type 0,
     * a banner wrapper 1 and a category wrapper 2.
     */
    override fun getDefItemViewType(position: Int): Int = when (data[position]) {
        is BannerInfoDataWrapper -> ItemEntityType.BANNER_LIST.type
        is VideoCategoryDataWrapper -> ItemEntityType.CATEGORY.type
        else -> ItemEntityType.VIDEO.type
    }

    /**
     * Layouts are chosen here by view type, which is why the superclass gets layout 0. Banner and
     * category rows share one container layout.
     */
    override fun onCreateDefViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == ItemEntityType.VIDEO.type) R.layout.item_followed_video else R.layout.item_home_row)

    init {
        // Only the two video kinds react to row taps. Wrapper rows ignore them, and their inner
        // banner or chips handle their own taps.
        setOnItemClickListener { _, view, position ->
            when (val item = data[position]) {
                is AttentionAnchor -> open(view, item.vid, item.isLiving, item.isHorizontal)
                is VideoInfo -> open(view, item.vid, item.isLiving, item.isHorizontal)
            }
        }
    }

    private fun open(view: View, vid: String?, isLiving: Boolean, isHorizontal: Boolean) {
        // Without an Activity context, nothing is started.
        val activity = view.context as? Activity ?: return
        if (isLiving) {
            // The last argument is 1 for a horizontal stream and 0 otherwise.
            LiveStudioManager.startLiveStudio(activity, vid, ScrollableLiveStudioAdapter.StudioType.LIVE, source, null,
                if (isHorizontal) 1 else 0)
        } else {
            LiveStudioManager.watchVideo(activity, vid)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (item) {
            is AttentionAnchor -> {
                ImageLoader2.load(holder.getView(R.id.iv_followed_thumb), item.thumb)
                holder.setText(R.id.tv_followed_title, item.title ?: "")
                holder.setText(R.id.tv_followed_nickname, item.nickname ?: item.name ?: "")
                holder.getView<View>(R.id.tv_followed_living).visibility = if (item.isLiving) View.VISIBLE else View.GONE
            }
            is VideoInfo -> {
                ImageLoader2.load(holder.getView(R.id.iv_followed_thumb), item.thumb)
                holder.setText(R.id.tv_followed_title, item.title ?: "")
                holder.setText(R.id.tv_followed_nickname, item.nickname ?: item.name ?: "")
                holder.getView<View>(R.id.tv_followed_living).visibility = if (item.isLiving) View.VISIBLE else View.GONE
            }
            is BannerInfoDataWrapper -> {
                // An empty wrapper is still bound, but its row is hidden.
                row(holder, item.banners.isEmpty())
                bannerRow(holder.itemView as ViewGroup, item.banners)
            }
            is VideoCategoryDataWrapper -> {
                row(holder, item.topics.isEmpty())
                topicRow(holder.itemView as ViewGroup, item.topics)
            }
        }
    }

    /** The topic row: one chip a topic; a tap opens the topic video grid on that topic. */
    private fun topicRow(row: ViewGroup, topics: List<TopicEntity>) {
        // A reused holder already has the chip list at child 0. A fresh holder gets a horizontal
        // RecyclerView added to it once.
        val chips = row.getChildAt(0) as? RecyclerView ?: RecyclerView(row.context).also {
            it.layoutManager = LinearLayoutManager(row.context, RecyclerView.HORIZONTAL, false)
            row.addView(it)
        }
        // A new chip adapter is set on every bind, so the chips always match this wrapper's
        // topics.
        chips.adapter = VideoCategoryAdapter(row.context, 10, 0).apply {
            replaceItems(topics)
            // The topic's id and title are passed as extras to the topic video grid.
            setOnItemClickListener { _, topic, _ ->
                row.context.startActivity(Intent(row.context, CategoryVideoListActivity::class.java)
                    .putExtra("extra_topic_id", topic.id).putExtra("extra_topic_title", topic.title))
            }
        }
    }

    /** The banner row: the banners' pictures in turn; a tap opens what the banner points at. */
    private fun bannerRow(row: ViewGroup, banners: List<BannerInfoEntity>) {
        // As with the chip row, the banner view is taken from child 0 or created and added once.
        // The cast is unchecked because the generic types are erased at runtime.
        @Suppress("UNCHECKED_CAST")
        val banner = row.getChildAt(0) as? Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>>
            ?: Banner<BannerInfoEntity, BannerImageAdapter<BannerInfoEntity>>(row.context).also { row.addView(it) }
        // A fresh banner adapter on each bind shows this wrapper's banners, and each page loads
        // its banner's thumbnail.
        banner.setAdapter(object : BannerImageAdapter<BannerInfoEntity>(banners) {
            override fun onBindView(holder: BannerImageHolder, data: BannerInfoEntity, position: Int, size: Int) {
                ImageLoader2.load(holder.imageView, data.thumb)
            }
        })
        // A tap goes to the app module service if one is loaded; when none is, the tap does
        // nothing.
        banner.setOnBannerListener { data, _ ->
            AutoService.loadAppModuleService()?.onBannerClick(row.context as Activity, data)
        }
    }

    /** Banner and topic rows collapse when they have nothing to show. */
    private fun row(holder: BaseViewHolder, empty: Boolean) {
        // GONE rather than INVISIBLE, so a hidden row takes no space.
        holder.itemView.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
