package com.lorvedor.module.livestudio.bean

/** Keys of the messages sent over IM to the capture channel. */
object CaptureMessageEntity {
    /** Value of "module" for capture messages. */
    const val MODULE_CAPTURE = "capture"
    /** Key of the initialisation message. */
    const val INITIALIZATION = "initialization"
}
