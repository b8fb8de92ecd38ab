package com.lorvedor.evlivemodule.net.bean.pk

/** Answer data of the PK API. */
class PkDesignateAnchorListEntity : java.io.Serializable
