package com.qz.video.bean.guard

import java.io.Serializable

/** A reply of the app gateway: an anchor's guards. */
class GuardListEntityArray : Serializable {
    /** One guard of the anchor. */
    class GuardEntity : Serializable
}
