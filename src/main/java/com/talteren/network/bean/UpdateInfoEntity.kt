package com.talteren.network.bean

import java.io.Serializable

/** Answer of the update check (app/general/app/update). */
class UpdateInfoEntity : Serializable {
    /** True when a newer version is offered. */
    var update: Boolean = false
    var updateVersion: String? = null
    var url: String? = null
    var description: String? = null
    var force: Boolean = false
}
