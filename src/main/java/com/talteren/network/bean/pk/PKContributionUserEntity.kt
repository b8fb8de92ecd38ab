package com.talteren.network.bean.pk

/** A supporter of one PK side and the coins they gave it; a stealthy one shows as the mystery man. */
class PKContributionUserEntity(
    var name: String? = null,
    var nickname: String? = null,
    var logoUrl: String? = null,
    var score: Long = 0,
    var listStealth: Boolean = false
) : java.io.Serializable
