package com.talteren.network.bean.studio

/** Whether the user's unfinished live (vid) is still on (app/video/knock). */
class EmptyStudioEntity(var vid: String? = null, var living: Boolean = false) : java.io.Serializable
