package com.lorvedor.module.livestudio.callback

/** Told by the room's bottom bar about gifts it sends. */
interface GiftSendCallback
