package com.lorvedor.module.livestudio.activity

import com.qz.rtcliveboardmodule.base.BaseRtcRoomActivity

/** A live room screen (watcher or streamer). */
abstract class BaseRoomActivity : BaseRtcRoomActivity()
