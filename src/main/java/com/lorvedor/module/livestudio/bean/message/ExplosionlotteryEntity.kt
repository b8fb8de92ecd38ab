package com.lorvedor.module.livestudio.bean.message

/** Payload of a room event. */
class ExplosionlotteryEntity : java.io.Serializable {
    /** 1 while the lottery is in its high-award (explosion) phase. */
    var explosion: Int = 0
}
