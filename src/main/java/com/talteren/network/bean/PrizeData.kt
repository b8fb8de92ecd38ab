package com.talteren.network.bean

/** Prizes won (e.g. from a lucky gift); each [Prize] is shown as icon, name and count. */
class PrizeData : java.io.Serializable {
    var list: ArrayList<Prize>? = null

    class Prize : java.io.Serializable {
        var number: Int = 0
        var name: String? = null
        var icon: String? = null
    }
}
