package com.lorvedor.evlivemodule.message.callback.annotation

/** Marks a method `(json: String)` that receives a room's custom messages (a JSON array). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVLiveStudioReceiveCustomMessage
