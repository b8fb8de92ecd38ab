package com.lorvedor.sdk.im.annotation

/** Marks a method of a registered receiver taking an EVIMMessageEntity of the listed types. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMMessageReceiver(val monitorFilter: Array<MessageType>)
