package com.qz.video.bean.video2

import com.lorvedor.evlivemodule.bean.LivePerm
import java.io.Serializable

/** One page of a user's videos (start of this page, next = start of the next one, -1 or 0 at the end). */
class UserVideoArrayEntity : Serializable {
    var list: MutableList<UserVideoEntity> = ArrayList()
    var start: Int = 0
    var next: Int = 0
}

/** A video (live or replay) on a user's page; [permission] 0 public, 2 private, 7 paid. */
class UserVideoEntity : Serializable {
    var vid: String? = null
    var title: String? = null
    var thumb: String? = null
    var isLiving: Boolean = false
    var permission: Int = 0
    var opPerm: LivePerm? = null
    var shareUrl: String? = null
}
