package com.lorvedor.evlivemodule.net.response

/** A prepared live: its room id. */
class PrepareLiveEntity(var vid: String? = null) : java.io.Serializable
