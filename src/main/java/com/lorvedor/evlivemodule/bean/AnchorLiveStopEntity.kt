package com.lorvedor.evlivemodule.bean

/** Answer data of the live module's API. */
class AnchorLiveStopEntity : java.io.Serializable
