package com.talteren.network.bean

import java.io.Serializable

/** A room manager; two entries are the same manager when their account names match. */
class Manager : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var level: Int = 0
    var isUserSuperManager: Boolean = false

    override fun equals(other: Any?): Boolean = other is Manager && other.name == name

    override fun hashCode(): Int = name?.hashCode() ?: 0
}
