/*
 * Passes the intent's name and vid to RoomSeatRepository.followUser and returns a nullable
 * FollowFriendEntity.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository
import com.talteren.network.response.FollowFriendEntity

suspend fun followUser(intent: RoomIntent.FollowUser): FollowFriendEntity? =
    RoomSeatRepository.followUser(intent.name, intent.vid)
