package com.lorvedor.module.livestudio.bean.message

/** A user's profile as seen by the current user: [followed] tells whether they follow them. */
class SimpleUserInfo(var name: String? = null, var nickname: String? = null, var followed: Boolean = false) : java.io.Serializable
