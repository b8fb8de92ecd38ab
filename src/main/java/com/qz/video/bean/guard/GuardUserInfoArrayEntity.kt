package com.qz.video.bean.guard

import com.lorvedor.module.livestudio.bean.message.GuardListMember
import java.io.Serializable

/** A reply of the app gateway: the anchors the user guards (app/guardian/guardedPeople/list). */
class GuardUserInfoArrayEntity : Serializable {
    var list: List<GuardListMember>? = null
}
