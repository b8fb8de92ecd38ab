package com.lorvedor.module.livestudio.new_module

/** Flow event: the anchor's follow state, [fromUserInfo] when read with their profile, else after a follow action. */
class FollowFirstType(val fromUserInfo: Boolean, val followed: Boolean)
