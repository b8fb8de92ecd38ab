package com.lorvedor.sdk.im

import com.talteren.bridge.auto_service.IImModuleService

/** The IM module service found by AutoService: signs the account in and out of [EVIMClient]. */
class ImModuleServiceImpl : IImModuleService {
    override fun login(userId: String, imUser: String) = EVIMClient.instance.login(userId, imUser)

    override fun logOut() = EVIMClient.instance.logOut()
}
