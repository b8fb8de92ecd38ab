package com.qz.video.adapter.recycler

/** Row kinds of the home video lists. */
enum class ItemEntityType(val type: Int) {
    VIDEO(0),
    BANNER_LIST(1),
    CATEGORY(2),
    PLAY_BACK_TYPE(3),
}
