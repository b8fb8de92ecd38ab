package com.qz.video.im

/** Flow-bus event: the unread message count changed. */
class UnreadCountEvent(val count: Int)
