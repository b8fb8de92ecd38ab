package com.brivatix.resources.room.entities

/** An app theme of the resource catalogue. */
class DBResourcesAppThemeEntity(var id: Int = 0, var resourceUrl: String? = null) : java.io.Serializable
