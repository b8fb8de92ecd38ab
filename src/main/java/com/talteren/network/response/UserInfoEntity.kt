package com.talteren.network.response

import java.io.Serializable

/** A user's public profile (app/user/simple/userInfo). */
class UserInfoEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var logourl: String? = null
    var logoUrl: String? = null
    var avatar: String? = null
    var nobleLevel: String? = null
    var auth: ArrayList<UserAuthEntity>? = null
    var imUser: String? = null
    var imTokenInfo: ImTokenInfo? = null
    var platformManager: Boolean? = null
    var isManager: Boolean = false
    var isSuperManager: Boolean = false
    /** Card extras: fans group, honour, where the user lives / goes live from, title, avatar pendant, coins sent. */
    var fansGroupName: String? = null
    var fansGroupLevel: String? = null
    var honorDescUrl: String? = null
    var honorLightNumber: Int = 0
    var location: String? = null
    var acLocation: String? = null
    var liveStealth: Boolean = false
    var titleId: Int = 0
    var titleName: String? = null
    var titleColor: String? = null
    var userPendant: Int = 0
    var sendecoin: String? = null
    var userLevel: String? = null
    var anchorLevel: String? = null
    var vipLevel: String? = null
    var birthday: String? = null
    var userBadge: Int = 0
    var certification: String? = null
    var sex: String? = null
    var guildTag: UserGuildTagEntity? = null
    var followed: Boolean = false
    var signature: String? = null
    var followCount: String? = null
    var fansCount: String? = null
    /** Numbers of the user's recorded lives and audio shows. */
    var livingCount: String? = null
    var audioCount: Int = 0
    var trendsCount: String? = null
    var shareUrl: String? = null
    var isBindingPhone: Boolean = false
    /** The new nickname / avatar waits for review. */
    var nicknameCreting: Boolean = false
    var avatarCerting: Boolean = false
    var realNameAuth: Boolean = false
    var isvip: Boolean = false
    /** Super-VIP (may download moments media). */
    @com.google.gson.annotations.SerializedName("svip")
    var isSvip: Boolean = false

    /** Token of the user's message-socket account. */
    class ImTokenInfo : Serializable {
        var token: String? = null
    }
}
