package com.lorvedor.evlivemodule

import java.io.Serializable

/** What the streamer screen needs to go live: the room, its stream addresses and its permission. */
data class StreamerParams(
    val vid: String,
    val streamParams: String,
    val playUrl: String,
    val pushUrl: String,
    val permission: Int
) : Serializable
