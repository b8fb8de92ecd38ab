/*
 * Fetches the room config for the intent's host name; a null host name skips the request and
 * returns null.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomRepository
import com.qz.voiceroomsdk.bean.ConfiginfoBean

suspend fun getSdkConfigInfo(intent: RoomIntent.GetSdkConfigInfo): ConfiginfoBean? =
    intent.hostName?.let { RoomRepository.getRoomConfig(it) }
