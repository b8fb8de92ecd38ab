package com.lorvedor.evlivemodule.manager

import com.tencent.live2.V2TXLivePlayer

/** The watcher's playback controls: muting turns the room's sound off (the picture goes on). */
class WatcherManager(private val player: () -> V2TXLivePlayer?) {
    private var mute = false

    fun isMute(): Boolean = mute

    fun setMute(mute: Boolean) {
        this.mute = mute
        player()?.let { if (mute) it.pauseAudio() else it.resumeAudio() }
    }
}
