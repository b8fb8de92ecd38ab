package com.brivatix.resources.bean

/** A comment background of the resource catalogue. */
class CommentBackgroundResourceEntity(var id: Int = 0) : java.io.Serializable {
    var commentBackgroundImage: String? = null
    /** Top-right and bottom-right corner art: an SVGA file or else an icon. */
    var topFileUrl: String? = null
    var topIcon: String? = null
    var bottomFileUrl: String? = null
    var bottomIcon: String? = null
}
