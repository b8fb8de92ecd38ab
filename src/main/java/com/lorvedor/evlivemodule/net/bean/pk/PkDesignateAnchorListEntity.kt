package com.lorvedor.evlivemodule.net.bean.pk

/** Answer data of the PK API. */
class PkDesignateAnchorListEntity(var list: ArrayList<Anchor>? = null) : java.io.Serializable {
    /** An anchor who can be invited to a PK now. */
    class Anchor(var name: String? = null, var nickname: String? = null, var logourl: String? = null) : java.io.Serializable
}
