package com.talteren.network.model

import androidx.lifecycle.ViewModel
import com.talteren.network.bean.SuperTakePermessionBean

/**
 * "Super talk" permission of the current user. The server call behind it is not visible in this
 * code base; until it is served the answer is "may not publish".
 */
class SuperTakeModel : ViewModel() {
    private val permission = SuperTakePermessionBean()

    fun checkPermission(callback: (SuperTakePermessionBean) -> Unit) {
        callback(permission)
    }

    /** Asks the server for the permission; a failed call answers "may not publish". */
    fun fetchSuperPermission(callback: (SuperTakePermessionBean) -> Unit) {
        app.lotus.api.LotusApi.getSuperPermission().subscribe({ callback(it) }, { callback(permission) })
    }

    fun checkSuperTakePermission(callback: (SuperTakePermessionBean) -> Unit) = checkPermission(callback)
}
