package com.talteren.network.bean

import java.io.Serializable

/** One certification model of the app config. */
class CertificationEntity : Serializable {
    var id: String? = null
    /** The certification's display name, shown as a tag. */
    var name: String? = null
    /** The badge image shown on avatars. */
    var icon: String? = null
}
