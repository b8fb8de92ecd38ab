/*
 * Backs a ViewPager2 with one watcher fragment per LiveScrollBean. It keeps liveInfoList and
 * vidList in the same order, so index i means the same page in both. Incoming VideoInfo batches
 * wait in pendingList or bufferList until consumeBufferedVideos moves up to ten of them into the
 * pager, at the top or bottom respectively; prependVideos inserts at the top straight away. Item
 * ids are bean hash codes, and containsItem, getItemId and getStudioFragment all rely on that.
 */
package com.qz.rtcliveboardmodule.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorvedor.module.livestudio.fragment.studio.BaseStudioFragment
import com.brivatix.common.util.LogUtil
import com.talteren.network.response.VideoInfo
import com.qz.rtcliveboardmodule.activity.watch.ScrollRtcWatcherFragment
import com.qz.rtcliveboardmodule.bean.LiveScrollBean

class ScrollableLiveStudioAdapter(
    private var activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    enum class StudioType {
        LIVE,
        PLAYBACK,
        RTRCROOM
    }
    private val liveInfoList: ArrayList<LiveScrollBean> = arrayListOf()
    private val vidList: ArrayList<String> = arrayListOf()
    private val bufferList: ArrayList<VideoInfo> = arrayListOf()
    private val pendingList: ArrayList<VideoInfo> = arrayListOf()
    /**
     * Drops a bean only when its vid equals the current first entry (top insert) or last entry
     * (bottom insert), so duplicates that are not adjacent still get in. The list must already
     * hold a bean, or the index read throws. Only top inserts notify the pager.
     */
    private fun addLiveScrollBean(
        liveScrollBean: LiveScrollBean,
        up: Boolean = false
    ) {
        if (up) {
            if (liveScrollBean.vid == liveInfoList[0].vid) return
            liveInfoList.add(0, liveScrollBean)
            vidList.add(0, liveScrollBean.vid)
            notifyItemInserted(0)
        } else {
            if (liveScrollBean.vid == liveInfoList[liveInfoList.size - 1].vid) {
                return
            }
            liveInfoList.add(liveScrollBean)
            vidList.add(liveScrollBean.vid)
        }
    }

    /**
     * Rebuilt on every call, so each containsItem lookup walks the whole list.
     */
    private fun getItemIds(): List<Long> {
        return ArrayList<Long>(liveInfoList.size).apply {
            liveInfoList.forEach { liveScrollBean ->
                add(liveScrollBean.hashCode().toLong())
            }
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return getItemIds().contains(itemId)
    }

    /**
     * Every studio type yields the same watcher fragment, built from the vid and the position at
     * creation time.
     */
    override fun createFragment(position: Int): Fragment {
        val liveScrollBean = liveInfoList[position]
        val studioType = liveScrollBean.mStudioType
        val vid = liveScrollBean.vid
        return when (studioType) {
            StudioType.LIVE,
            StudioType.PLAYBACK,
           -> {

                ScrollRtcWatcherFragment.newInstance(vid, position = position)
            }
            StudioType.RTRCROOM -> {
                ScrollRtcWatcherFragment.newInstance(vid, position = position)
            }
        }
    }

    override fun getItemCount(): Int = liveInfoList.size

    override fun getItemId(position: Int) = liveInfoList[position].hashCode().toLong()

    /**
     * Leaves exactly one bean in the pager without sending a change notification; both video
     * queues keep their contents.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun resetToBean(
        liveScrollBean: LiveScrollBean,
    ) {
        liveInfoList.clear()
        vidList.clear()
        liveInfoList.add(liveScrollBean)
        vidList.add(liveScrollBean.vid)

    }

    /**
     * append = true queues videos into pendingList, which the preBuffer pass of
     * consumeBufferedVideos adds at the top; false queues them into bufferList, which is added at
     * the bottom.
     */
    fun appendVideos(
        list: ArrayList<VideoInfo>, append: Boolean
    ) {
        if (append) {
            pendingList.addAll(list)
        } else {
            bufferList.addAll(list)
        }


    }

    fun prependVideos(
        list: ArrayList<VideoInfo>,
    ) {

        // Each video goes to index 0 in turn, so the batch lands reversed: [A, B] ends up as B, A
        // above the old first page.
        list.forEach {

            addLiveScrollBean(
                LiveScrollBean(it.vid
                        ?: "", StudioType.LIVE)
                ,true
            )
        }
    }




    // Moves up to 10 buffered videos into the pager, skipping the first one if it is the current vid.
    // Returns true when the remaining buffer is running low.
     fun consumeBufferedVideos(vid: String,preBuffer: Boolean=false): Boolean {
        val consumed: ArrayList<VideoInfo> = arrayListOf()
        if (preBuffer) {
            for ((index, videoInfo) in pendingList.withIndex()) {
                // The first queued video is skipped when it is the one already showing, but it
                // still counts toward the ten. A 25-item queue led by the current vid adds 9
                // beans, removes 10 and leaves 15, so the call returns true.
                if (index != 0 || videoInfo.vid != vid) {
                    addLiveScrollBean(
                        LiveScrollBean(videoInfo.vid ?: "", StudioType.LIVE),
                        true
                    )
                }
                consumed.add(videoInfo)
                if (consumed.size >= 10) break
            }
            // Removal goes by equality, so any other queued element equal to a consumed one also
            // leaves the queue.
            pendingList.removeAll(consumed.toSet())
            return (pendingList.size < 20)
        } else {
            // Bottom inserts keep queue order, whereas the top pass above reverses each batch.
            for ((index, videoInfo) in bufferList.withIndex()) {
                if (index != 0 || videoInfo.vid != vid) {
                    addLiveScrollBean(
                        LiveScrollBean(videoInfo.vid ?: "", StudioType.LIVE)
                    )
                }
                consumed.add(videoInfo)
                if (consumed.size >= 10) break
            }
            LogUtil.log("bufferToPager",bufferList.size.toString())
            bufferList.removeAll(consumed.toSet())
            LogUtil.log("bufferToPager2",bufferList.size.toString()+"  "+liveInfoList.size)

            return (bufferList.size < 20)
        }
    }

    // FragmentStateAdapter tags its fragments with "f" followed by the item id
    fun getStudioFragment(position: Int): BaseStudioFragment? {
        // Returns null when that page's fragment has not been created yet or is not a
        // BaseStudioFragment.
        val tag = "f${getItemId(position)}"
        return activity.supportFragmentManager.findFragmentByTag(tag) as? BaseStudioFragment
    }

    fun getVid(pos: Int): String {
      return  liveInfoList[pos].vid
    }


    /**
     * An out-of-range position is swallowed silently, and nothing is notified.
     */
    fun removeItem(position: Int) {
        try {
            liveInfoList.removeAt(position)
            vidList.removeAt(position)
        } catch (e: Exception) {

        }
    }

    /**
     * Cleans only the two queues; beans already in the pager stay.
     */
    fun removeVideosByVid(list: ArrayList<String>){
        try {
            pendingList.removeAll { it.vid in list }
        } catch (e: Exception) {

        }
        try {
            bufferList.removeAll { it.vid in list }
        } catch (e: Exception) {

        }
    }
}
