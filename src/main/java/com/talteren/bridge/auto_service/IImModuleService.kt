package com.talteren.bridge.auto_service

/** The IM module: signs the account in and out of the message service. */
interface IImModuleService {
    fun login(userId: String, imUser: String)

    fun logOut()
}
