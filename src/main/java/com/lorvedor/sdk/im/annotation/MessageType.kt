package com.lorvedor.sdk.im.annotation

/** Kinds of IM chat messages; a message's "type" names one of them. */
enum class MessageType {
    UNKNOWN, TEXT, SEEK_TEXT, IMAGE, RED_ENVELOPE, PRIVATE_CHAT, VIDEO, GIFT, LIVE, TRANSFER, HOOK_UP,
    OPEN_RED_ENVELOPE, VOICE_ROOM
}
