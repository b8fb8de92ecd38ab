package com.qz.video.im

/** Flow-bus event: reload the unread message count. */
class RefreshUnreadEvent
