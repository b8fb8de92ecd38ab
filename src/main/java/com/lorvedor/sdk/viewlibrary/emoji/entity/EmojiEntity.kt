package com.lorvedor.sdk.viewlibrary.emoji.entity

/** One bundled emoji: its code in text and the image asset that shows it. */
class EmojiEntity {
    var code: String? = null
    var image: String? = null
}
