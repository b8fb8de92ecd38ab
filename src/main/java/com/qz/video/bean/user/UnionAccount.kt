package com.qz.video.bean.user

import java.io.Serializable

/** A reply of the app gateway. */
class UnionAccount : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    /** 0 = a linked account, 1 = the "add account" row at the end. */
    var itemType: Int = 0
}
