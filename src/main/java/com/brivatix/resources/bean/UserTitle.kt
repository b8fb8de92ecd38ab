package com.brivatix.resources.bean

/** A user title of the resource catalogue. */
class UserTitle(var id: Int = 0, var icon: String? = null, var fileUrl: String? = null) : java.io.Serializable
