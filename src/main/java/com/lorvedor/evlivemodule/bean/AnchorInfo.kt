package com.lorvedor.evlivemodule.bean

/** Answer data of the live module's API. */
class AnchorInfo : java.io.Serializable
