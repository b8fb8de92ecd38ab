package com.talteren.network.bean.pk

/** A supporter of one PK side and the coins they gave it; a stealthy one shows as the mystery man. */
class PKContributionUserEntity(
    var name: String? = null,
    var nickname: String? = null,
    var logoUrl: String? = null,
    var score: Long = 0,
    var listStealth: Boolean = false,
    var vipLevel: Int = 0,
    var nobelLevel: Int = 0,
    /** 1..3: a guard of the anchor, of level [guardianLevel]. */
    var guardianType: Int = 0,
    var guardianLevel: Int = 0
) : java.io.Serializable
