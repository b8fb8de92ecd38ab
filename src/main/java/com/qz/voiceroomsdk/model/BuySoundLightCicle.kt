/*
 * Suspending call that passes the intent's uiLevel and roomId to RoomSeatRepository.buySoundWave
 * and returns its nullable list.
 */
package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository
import com.qz.voiceroomsdk.bean.SoundLightCircleBean
import java.util.ArrayList

suspend fun getBuySoudLightCicle(intent: RoomIntent.BuySoundLightCicle): ArrayList<SoundLightCircleBean>? =
    RoomSeatRepository.buySoundWave(intent.uiLevel, intent.roomId)
