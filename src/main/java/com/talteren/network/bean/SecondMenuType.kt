package com.talteren.network.bean

/** Kinds of second-level home pages; [type] is the number the tab configuration uses. */
enum class SecondMenuType(val type: Int) {
    ATTENTION(0),
    HOT(1),
    ATTENTION_PRIVATE(2),
    RECOMMEND(3),
    PRIVATE(4),
    RANK(5),
    CYCLE(6),
    QUALITY_VIDEO(7),
    SHORT_VIDEO(8),
    VOICE_ROOM(9),
    NOTICE(10),
    CHANNEL(11);

    companion object {
        @JvmStatic
        fun of(type: Int): SecondMenuType? = values().firstOrNull { it.type == type }
    }
}
