package com.lorvedor.evlivemodule.message.callback.annotation

/** Marks a method `(info: LiveStudioRealTimeInfo)` that receives a room's real-time figures. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVLiveStudioRealTimeInfo
