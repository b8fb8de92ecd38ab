package com.lorvedor.module.livestudio.bean.message

/** A page of members (fans, guards): [total] and the listed ones. */
class MemberPage(var total: Int = 0, var list: List<Member>? = null) : java.io.Serializable {
    class Member(var name: String? = null, var nickname: String? = null, var logoUrl: String? = null, var stealth: Boolean = false) : java.io.Serializable
}
