package com.lorvedor.evlivemodule.net.response

/** A prepared live: its room id, the permission types the anchor may choose and the topic titles on offer. */
class PrepareLiveEntity(
    var vid: String? = null,
    var showPermissions: List<String>? = null,
    var titles: List<String>? = null
) : java.io.Serializable
