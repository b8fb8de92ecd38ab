package com.brivatix.resources.download.bean

/** What a prepared download is for. */
enum class ModuleType {
    NOBLE_SVGA
}
