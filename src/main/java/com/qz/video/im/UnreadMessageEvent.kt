package com.qz.video.im

/** Flow-bus event: the number of unread chat messages of the message centre. */
class UnreadMessageEvent(val unreadCount: Int)
