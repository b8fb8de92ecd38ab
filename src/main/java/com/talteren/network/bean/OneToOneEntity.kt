package com.talteren.network.bean

/** Payload of a room event. */
class OneToOneEntity : java.io.Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    /** The matched anchor, as the call page takes it. */
    var soloEntity: SoloEntity? = null
}
