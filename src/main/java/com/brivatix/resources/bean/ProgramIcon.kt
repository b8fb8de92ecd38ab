package com.brivatix.resources.bean

/** A programme icon of the resource catalogue. */
class ProgramIcon(var iconId: Int = 0, var url: String? = null, var selected: Boolean = false) : java.io.Serializable
