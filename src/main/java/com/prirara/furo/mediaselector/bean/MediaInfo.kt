package com.prirara.furo.mediaselector.bean

/** A picked or taken picture: its path on the device (a file path or a content uri). */
class MediaInfo(val localMediaPath: String?)
