package data.user.common.account

import com.talteren.bridge.utils.AppLocalConfig

/** The signed-in user's VIP and noble privileges, from the stored profile. */
object UserPrivilege {
    val privilege: UserPrivilege get() = this

    fun hasVipPrivilege(): Boolean = AppLocalConfig.getUserInfo()?.let { it.isvip || (it.vipLevel?.toIntOrNull() ?: 0) > 0 } ?: false

    fun hasNoblePrivilege(): Boolean = (AppLocalConfig.getUserInfo()?.nobleLevel?.toIntOrNull() ?: 0) > 0
}
