/*
 * Suspends while it fetches the sound wave list from RoomSeatRepository, with no input.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

suspend fun getSoudLightCicle() = RoomSeatRepository.getSoundWaveList()
