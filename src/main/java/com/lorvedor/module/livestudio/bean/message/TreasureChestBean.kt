package com.lorvedor.module.livestudio.bean.message

/** A treasure chest won by sending gifts: its name, picture and the prize inside. */
class TreasureChestBean {
    var name: String? = null
    var pic: String? = null
    var prize: String? = null
}
