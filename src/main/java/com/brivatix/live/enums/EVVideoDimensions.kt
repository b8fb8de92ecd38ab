package com.brivatix.live.enums

/** Stream resolutions, width x height. */
enum class EVVideoDimensions(val width: Int, val height: Int) {
    W540_H960(540, 960)
}
