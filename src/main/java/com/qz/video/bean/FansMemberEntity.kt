package com.qz.video.bean

import java.io.Serializable

/** A reply of the app gateway: one page of a fan group's members with the group's level and name (app/fans/group/member/list). */
class FansMemberEntity : Serializable {
    var memberList: FansOptionsEntity.MemberList? = null
    var level: Int = 0
    var groupName: String? = null
}
