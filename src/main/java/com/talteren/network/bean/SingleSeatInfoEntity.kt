package com.talteren.network.bean

/** One seat of the live room's seat ("throne"). */
class SingleSeatInfoEntity : java.io.Serializable
