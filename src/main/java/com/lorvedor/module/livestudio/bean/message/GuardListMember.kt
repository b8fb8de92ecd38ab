/*
 * Holds one guard list entry as a mutable serializable data class compared by all its fields.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * Only totalGuardianHour has a default, 0, so constructor calls may leave it out.
 */
data class GuardListMember(
    var expireTime: Long,
    var guardianId: Int,
    var guardianLevel: Int,
    var guardianType: Int,
    var isFollowed: Boolean,
    var isManager: Boolean,
    var isSuperManager: Boolean,
    var level: Int,
    var logoUrl: String?,
    var name: String?,
    var nickname: String?,
    var guardianAdvanceType: Int,
    var totalGuardianHour: Int = 0
) : Serializable
