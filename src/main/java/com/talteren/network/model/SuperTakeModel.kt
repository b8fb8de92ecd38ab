package com.talteren.network.model

import androidx.lifecycle.ViewModel
import com.talteren.network.bean.SuperTakePermessionBean

/** "Super talk" permission of the current user, asked from app/trends/supper/permission. */
class SuperTakeModel : ViewModel() {
    private val permission = SuperTakePermessionBean()

    fun checkPermission(callback: (SuperTakePermessionBean) -> Unit) = fetchSuperPermission(callback)

    /** Asks the server for the permission; a failed call answers "may not publish". */
    fun fetchSuperPermission(callback: (SuperTakePermessionBean) -> Unit) {
        app.lotus.api.LotusApi.getSuperPermission().subscribe({ callback(it) }, { callback(permission) })
    }

    fun checkSuperTakePermission(callback: (SuperTakePermessionBean) -> Unit) = checkPermission(callback)
}
