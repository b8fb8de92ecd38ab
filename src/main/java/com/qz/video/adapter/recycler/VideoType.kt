package com.qz.video.adapter.recycler

/** What a home video list shows: lives, or quality replays. */
enum class VideoType {
    LIVING,
    PLAY_BACK_QUALITY,
}
