package com.lorvedor.module.livestudio.bean.message

/** An anchor's fan club as offered to a viewer (app/fans/group/options). */
class FansOptionsResponse : java.io.Serializable {
    var costList: List<Cost>? = null
    var thisMonthExp: Long = 0
    var thisMonthRank: Int = 0
    var totalMembers: Int = 0
    var totalExp: Long = 0
    var name: String? = null
    var level: Int = 0
    var fid: Int = 0
    var memberList: MemberPage? = null
}
