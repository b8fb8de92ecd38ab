package com.qz.voiceroomsdk.model

import d.v.c.repository.RoomSeatRepository

//语音房选择声音波纹
suspend fun getChooseSoudLightCicle(intent: RoomIntent.ChooseSoundLightCicle) =
    RoomSeatRepository.chooseSoundWave(intent.uiLevel,intent.roomId)
