package com.talteren.network.bean

import java.io.Serializable

/** A PK rank tier: tier id, level within the tier and the number of stars the level has. */
class PkRankSetting : Serializable {
    var levelId: Int = 0
    var levelNum: Int = 0
    var levelStar: Int = 0
}
