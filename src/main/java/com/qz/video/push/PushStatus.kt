package com.qz.video.push

/** Number shown on the launcher icon badge for unseen pushes. */
object PushStatus {
    @JvmStatic
    var badgeCount: Int = 0
}
