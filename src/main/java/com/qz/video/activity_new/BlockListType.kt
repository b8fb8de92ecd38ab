package com.qz.video.activity_new

/** Which list BlockedUserListActivity shows. */
enum class BlockListType {
    BLACK_LIST,
    SHIELD_LIST
}
