package com.talteren.network.bean.social

import java.io.Serializable

/** A user in a follower list. */
data class NewUserEntity(
    var name: String? = null,
    var nickname: String? = null,
    var logoUrl: String? = null
) : Serializable
