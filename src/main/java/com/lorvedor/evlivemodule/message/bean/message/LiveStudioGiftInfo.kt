package com.lorvedor.evlivemodule.message.bean.message

/** Payload of the thumbs_up_gift room event. */
class LiveStudioGiftInfo : java.io.Serializable
