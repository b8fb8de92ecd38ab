package com.lorvedor.module.livestudio.bean.message

/** The guard options of an anchor (app/guardian/options). */
class GuardianOptionsResponse(
    var list: List<GuardianOptions>? = null,
    var defaultImagePic: String? = null,
    var openedPeoples: Int = 0
) : java.io.Serializable
