package com.talteren.network.bean

import java.io.Serializable

/** An anchor of the recommended 1-to-1 call list. */
class AllPrivateChatBean : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var imageUrl: String? = null
    var gender: String? = null
    var birthday: String? = null
    var location: String? = null
    var price: Int = 0
    var mlId: Int = 0
    /** 1 = free, 3 = busy. */
    var status: Int = 0
}
