/*
 * Maps each upload category to the module string it carries in module. The string often differs
 * from the constant name, for example TRENDS carries "yizhiboTrends".
 */
package com.prirara.furo.uploader.net.enums

enum class MediaModule(val module: String) {
    CHAT("privateLetter"),
    VIDEO_THUMB("videoThumb"),
    NOTICE("noticethumb"),
    TRENDS("yizhiboTrends"),
    PERSON_LOGO("userPic"),
    CLIPS_VIDEO("clipsVideo"),
    CLIPS_THUMB("clipsThumb"),
    PERSON_IMAGE("userImage"),
    USER_COVER("userShowCover"),
    VIDEO_COVER("videoCover"),
    VIDEO_RECORD("videoRecord"),
    VIDEO_RECORD_COVER("videoRecordCover"),
    MODULE_CYCLE("cms"),
    MODULE_REPORT("report"),
    AUDIO_REPORT("audioRoom")
}
