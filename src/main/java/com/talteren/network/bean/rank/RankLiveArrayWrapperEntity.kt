package com.talteren.network.bean.rank

/** The live rank strip of the hot page. */
class RankLiveArrayWrapperEntity {
    var rankList: MutableList<RankLiveEntity>? = null
}

/** One ranked live: its anchor and a short tag ("tagType" -1 = no tag). */
class RankLiveEntity {
    var vid: String? = null
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var tagDesc: String? = null
    var tagType: Int = -1
}
