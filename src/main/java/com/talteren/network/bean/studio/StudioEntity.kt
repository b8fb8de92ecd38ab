package com.talteren.network.bean.studio

import java.io.Serializable

/** A live room as joined by a watcher (app/video/join). */
class StudioEntity : Serializable {
    var vid: String? = null
    /** The anchor's account name. */
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var title: String? = null
    var living: Boolean = false
    var followed: Boolean = false
    var playUrl: String? = null
    var watchCount: Int = 0
    /** The anchor is a VIP member (the badge on the head bar's avatar). */
    var vip: Boolean = false
    /** The viewer is a manager (super manager) of this room's anchor. */
    var manager: Boolean = false
    var superManager: Boolean = false
}
