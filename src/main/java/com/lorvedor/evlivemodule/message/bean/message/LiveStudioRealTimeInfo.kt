package com.lorvedor.evlivemodule.message.bean.message

/** Real-time room figures; alp (1-100) is the theme progress. */
class LiveStudioRealTimeInfo(var alp: Int = 0) : java.io.Serializable
