package com.talteren.network.bean

/** A user of the seek list: living/online state, whether already sought, profile and levels. */
class SeekUserBean : java.io.Serializable {
    var living = false
    var online = false
    var seek = false
    var nickname: String? = null
    var location: String? = null
    /** "yyyy-MM-dd". */
    var birthday: String? = null
    var logourl: String? = null
    var cert: String? = null
    var level = 0
    var nobleLevel = 0
}
