package com.brivatix.resources.bean

/** A comment background of the resource catalogue. */
class CommentBackgroundResourceEntity(var id: Int = 0) : java.io.Serializable
