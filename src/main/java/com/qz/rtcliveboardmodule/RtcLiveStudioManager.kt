package com.qz.rtcliveboardmodule

import android.content.Context
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomWatchActivity
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter

/** Opens a room of the RTC board (voice rooms from the room list). */
object RtcLiveStudioManager {
    fun startLiveStudio(context: Context, vid: String, type: ScrollableLiveStudioAdapter.StudioType) {
        VoiceRoomWatchActivity.start(context, vid)
    }
}
