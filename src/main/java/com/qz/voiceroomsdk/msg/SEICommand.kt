package com.qz.voiceroomsdk.msg

/**
 * [SEICommand] collections of SEI command
 * @param command
 */
enum class SEICommand(val command: String) {

    //Voice Room 'A' series command
    VoiceUserMicStatusChange("a00"),
    /**
     * Each code is a series letter followed by a two-digit index, for example "a01".
     */
    VoiceUserMutedChange("a01"),
    VoiceUserUnMutedChange("a02"),

    //Voice Room 'u' series command
    VoiceUserInChange("u00"),
    VoiceUserOutChange("u01"),
    VoiceUserSeatIndex("u02"),
    VoiceControlWheat("u03");

}
