package com.brivatix.live.pusher

import com.tencent.live2.V2TXLivePusher
import com.tencent.live2.impl.V2TXLivePusherImpl

/** Names the live pusher the anchor's stream goes through (the TRTC live pusher). */
object PusherProvider {
    fun get(): Class<out V2TXLivePusher> = V2TXLivePusherImpl::class.java
}
