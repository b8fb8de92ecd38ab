/*
 * Sends the intent's name and vid to RoomSeatRepository.unfollowUser and returns the resulting
 * FollowFriendEntity.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository
import com.talteren.network.response.FollowFriendEntity

suspend fun unfollowUser(
    intent: RoomIntent.UnfollowUser
): FollowFriendEntity = RoomSeatRepository.unfollowUser(intent.name, intent.vid)
