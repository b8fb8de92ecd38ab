package com.talteren.network.bean

import java.io.Serializable

/** A recommended user; live holds their live room when they are live now. */
class RecommendUserEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var live: Any? = null
}
