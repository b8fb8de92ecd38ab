/*
 * Looks up user info from RoomSeatRepository by the intent's oppositionName and anchorName.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun getUserInfo(intent:RoomIntent.GetUserInfo)= RoomSeatRepository.getUserInfo(intent.oppositionName, intent.anchorName)
