package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/** A page of an anchor's fan-club members with the club's level and name (app/fans/group/member/list). */
class FansList(var level: Int = 0, var groupName: String? = null, var memberList: MemberList? = null) : Serializable {
    class MemberList(var count: Int = 0, var list: List<FansMember>? = null) : Serializable

    /** A member; [type] is the member's role in the club (1 an admin). */
    class FansMember(
        var name: String? = null, var nickname: String? = null, var logoUrl: String? = null,
        var followed: Boolean = false, var type: Int = 0
    ) : Serializable
}
