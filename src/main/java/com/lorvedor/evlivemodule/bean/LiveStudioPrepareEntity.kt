package com.lorvedor.evlivemodule.bean

/** Answer data of the live module's API. */
class LiveStudioPrepareEntity : java.io.Serializable
