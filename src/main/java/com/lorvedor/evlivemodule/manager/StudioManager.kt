package com.lorvedor.evlivemodule.manager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.parser.pk.PkChannelEntity

/**
 * Base of a live room's media control: the room's real-time engine (mic link, PK) and the player of its
 * stream, with the hooks a room calls as mic links and PKs begin and end and as the room is left and resumed.
 */
abstract class StudioManager(protected val applicationContext: Context, protected val storeOwner: ViewModelStoreOwner) {
    /** The real-time audio/video engine of the room. */
    interface RtcEngine {
        fun muteLocalAudio(mute: Boolean, done: () -> Unit)
        fun stop()
        fun release()
        /** Shows [localView] (null: none) and puts [playerView] back into [container]. */
        fun bindView(localView: View?, container: ViewGroup?, playerView: PlayerView?)
    }

    /** The player of the room's stream. */
    interface PlayerView {
        fun setMute(mute: Boolean)
    }

    abstract fun getRtcEngine(): RtcEngine?
    abstract fun getPlayerView(): PlayerView?
    abstract fun getPlayerContainer(): ViewGroup?

    open fun onRemoteUserJoinMicChannel() {}
    open fun startPk(pkChannelEntity: PkChannelEntity) {}
    open fun onPkEnd(entity: PkChannelEntity?) {}
    open fun pausePlayback() {}
    open fun resumePlayback() {}
}
