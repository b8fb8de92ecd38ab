package com.lorvedor.sdk.viewlibrary.view.studio.pk.bean

/** A supporter of one side of a PK; a stealth supporter is shown as the mystery man. */
class LiveStudioPKContributionUserEntity(
    var name: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var score: Long = 0,
    var isStealth: Boolean = false
) : java.io.Serializable
