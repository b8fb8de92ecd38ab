package com.prirara.furo.uploader.net.enums

/** Kind of file an upload target is asked for; [type] is the value sent as "uploadType". */
enum class UploadType(val type: String) {
    IMAGE("image"),
    VIDEO("video"),
    AUDIO("audio")
}
