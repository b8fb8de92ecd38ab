package com.lorvedor.evlivemodule

/** The live-studio SDK's kinds of room. */
object EVLiveStudioManager {
    enum class StudioType { LIVE, PLAY_BACK }
}
