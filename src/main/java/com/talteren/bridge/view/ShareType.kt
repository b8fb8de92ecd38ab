package com.talteren.bridge.view

/** A share target; [num] is the number the web pages and the platform list use. */
enum class ShareType(val num: Int) {
    COPY_LINK_URL(0)
}
