package com.lorvedor.module.livestudio.extension

import android.widget.ImageView

/** The VIP level icon of a listed user; 0 hides it. */
fun ImageView.setVipIcon(level: Int) = setVipLevel(level)

/** The noble badge of level [target] for badge place [liveRoomOwnerUid] (5: a tag row); level 0 hides it. */
fun ImageView.setNobelIcon(liveRoomOwnerUid: Int, target: Int) = setNobleLevel(liveRoomOwnerUid, target)
