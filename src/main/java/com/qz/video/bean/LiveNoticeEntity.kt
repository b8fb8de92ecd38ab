package com.qz.video.bean

import java.io.Serializable

/** A reply of the app gateway. */
class LiveNoticeEntity : Serializable {
    var nid: String = ""
    var vid: String? = null
    /** 1 while the notice's live is on. */
    var living: Int = 0
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var vip: Boolean = false
    var title: String? = null
    var desc: String? = null
    var thumb: String? = null
    var location: String? = null
    var live_start_time: String? = null
    /** Seconds until the start (negative once started). */
    var live_start_time_span: Long = 0
    /** 1 when the current user subscribed. */
    var subscribe: Int = 0
    var subscribe_count: Int = 0
    var share_url: String? = null
    /** 110 marks the list's header entry (not a notice). */
    var pinned: Int = 0
    /** On the header entry: the list has no notices. */
    @JvmField
    var showEmptyView: Boolean = false
}
