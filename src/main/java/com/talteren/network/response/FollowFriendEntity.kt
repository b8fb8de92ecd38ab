package com.talteren.network.response

import java.io.Serializable

/** Answer of follow/unfollow: [data] is true when the user is now followed. */
data class FollowFriendEntity(var data: Boolean = false) : Serializable
