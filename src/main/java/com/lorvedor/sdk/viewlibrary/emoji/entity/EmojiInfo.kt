package com.lorvedor.sdk.viewlibrary.emoji.entity

/** The bundled emoji list (assets evemoji/evemoji.json). */
class EmojiInfo {
    var list: ArrayList<EmojiEntity> = ArrayList()
}
