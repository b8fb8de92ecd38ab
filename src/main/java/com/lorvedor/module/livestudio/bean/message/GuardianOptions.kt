package com.lorvedor.module.livestudio.bean.message

/** One guard level a viewer can open or renew for an anchor, with its advanced ("upgraded") series. */
class GuardianOptions : java.io.Serializable {
    var guardianId: Int = 0
    var openStatus: Boolean = false
    var isAdvance: Boolean = false
    var canAdvance: Boolean = false
    var usedType: Int = 0
    var description: String? = null
    var advancePrivileges: List<Int>? = null
    var upgradeTips: String? = null
    var guardianLevel: Int = 0
    var upgradeProgress: Int = 0
    var isLevelMax: Boolean = false
    var expireTime: Long = 0
    var advanceExpireTime: Long = 0
    var monthGuardianEcoin: Long = 0
    var advancePrice: Long = 0
}
