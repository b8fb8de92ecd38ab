/*
 * Holds the fields shared by lives, replays and notices, so every entry type parses into one
 * shape, then converts to the entity a screen expects.
 */
package com.qz.video.bean

import com.qz.video.bean.video.VideoEntity
import java.io.Serializable

/** The content of a mixed-list entry: a live, a replay or a live notice, in one shape. */
class MultiContentEntity : Serializable {
    var vid: String? = null
    var nid: String = ""
    var living: Int = 0
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var title: String? = null
    var thumb: String? = null
    var live_start_time: String? = null
    var live_start_time_span: Long = 0
    var subscribe: Int = 0
    var subscribe_count: Int = 0

    /**
     * Copies every field of this class. Fields only LiveNoticeEntity has, such as pinned and
     * showEmptyView, keep their defaults, so the result is never a header entry.
     */
    fun convertToLiveNoticeEntity(): LiveNoticeEntity = LiveNoticeEntity().also {
        it.nid = nid; it.vid = vid; it.living = living; it.name = name; it.nickname = nickname; it.logourl = logourl
        it.title = title; it.thumb = thumb; it.live_start_time = live_start_time; it.live_start_time_span = live_start_time_span
        it.subscribe = subscribe; it.subscribe_count = subscribe_count
    }

    /**
     * Copies only vid, living, title, thumb and nickname; nid, name, logourl and the timing and
     * subscription fields are dropped.
     */
    fun convertToVideoEntity(): VideoEntity = VideoEntity().also {
        it.vid = vid; it.living = living; it.title = title; it.thumb = thumb; it.nickname = nickname
    }
}
