package com.talteren.network.bean.pk

/** A buff (or debuff) of one PK side: its icon and the seconds it still lasts. */
class LiveStudioPkBuffEntity(var icon: String? = null, var remainSeconds: Long = 0) : java.io.Serializable
