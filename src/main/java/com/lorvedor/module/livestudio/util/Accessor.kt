package com.lorvedor.module.livestudio.util

/** Room values other parts of the module read: the fan club id of the room's anchor. */
object Accessor {
    private var fansGroupId: String? = null

    fun getFansGroupId(): String? = fansGroupId

    fun setFansGroupId(id: String?) { fansGroupId = id }
}
