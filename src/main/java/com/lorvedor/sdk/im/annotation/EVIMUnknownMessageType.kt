package com.lorvedor.sdk.im.annotation

/** Marks a method of a registered receiver taking the raw JSON body of a module message. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMUnknownMessageType
