/*
 * Holds the app configuration reply as a Serializable bean, so the whole object can be stored or
 * passed between components. Nested values such as certification models, gift limits and options,
 * PK rank settings, share entries, boost options and TRTC ids are decoded into their own types.
 */
package com.talteren.network.bean

import java.io.Serializable

/** The app's server configuration (links, switches, gift and PK settings), kept by AppConfig. */
class AppConfigEntity : Serializable {
    /**
     * Every field is nullable and starts null, so a field missing from the reply reads null rather
     * than an empty value.
     */
    var aboutUsUrl: String? = null
    var cashOutAgreementUrl: String? = null
    var accountDestroyProtocolUrl: String? = null
    var agoraAppID: String? = null
    var bigWheelURL: String? = null
    var broadcastChannel: String? = null
    var bvUrl: String? = null
    /**
     * A list missing from the reply stays null, not empty, so readers need both checks.
     */
    var certModelList: ArrayList<CertificationEntity>? = null
    var chatRPSign: String? = null
    var chatTASign: String? = null
    var circleArticleShowUrl: String? = null
    var clipsCommentDesc: String? = null
    var clipsPayHash: String? = null
    var cloudListeningDesc: String? = null
    var dcoinShareURL: String? = null
    var defaultCoverWall: String? = null
    var earnFAQURL: String? = null
    var economicProtocolURL: String? = null
    var fansClubSign: String? = null
    var freeGiftID: String? = null
    var giftLimitConfig: GiftLimitConfig? = null
    var giftPublishChannel: String? = null
    var giftSendingOptions: ArrayList<GiftSendingOptionsBean>? = null
    var gmShopURL: String? = null
    var hourRankUrl: String? = null
    var liveBroadcastDesc: String? = null
    var livePresetCommentList: ArrayList<String>? = null
    /**
     * Plain integers; what each number stands for is decided where the list is read.
     */
    var liveRightMenu: List<Int>? = null
    var meiqiaAccessKey: String? = null
    var micSign: String? = null
    var mlDesc: String? = null
    var myAchievementURL: String? = null
    var myLevelURL: String? = null
    var myTaskURL: String? = null
    var myTitleURL: String? = null
    var nobleCoinDesc: String? = null
    var nobleDesc: String? = null
    var oneSidePkDesc: String? = null
    var oneSidePkJumpDesc: String? = null
    var performanceNoticeUrl: String? = null
    var cycleDetailUrl: String? = null
    /** Non-empty: comments on short videos are switched off. */
    var commentBlock: String? = null
    var pkBg: String? = null
    var pkRankSetting: List<PkRankSetting>? = null
    var pkSign: String? = null
    var pspMD5: String? = null
    var quickGiftID: String? = null
    var rankClick: String? = null
    var registerAwardDesc: String? = null
    var richManUrl: String? = null
    var shareInfoList: ArrayList<ShareEntity>? = null
    var topUpAgreementURL: String? = null
    /**
     * Boxed nullable number, so an absent value stays null instead of 0 and callers pick their own
     * default; the same holds for videoMinDuration and vipUiSelect.
     */
    var trackNum: Int? = null
    var trtcConfig: TrtcConfig? = null
    var ubDesc: String? = null
    var ubUrl: String? = null
    var upScaleCardBuyUrl: String? = null
    var userCertUrl: String? = null
    var videoMinDuration: Long? = null
    var videoPbHash: String? = null
    var videoPyHash: String? = null
    var vipUiSelect: Int? = null
    var watchTaskURL: String? = null
    var webRechargeUrl: String? = null
    var wishBoostOptionList: ArrayList<BoostOption>? = null
    var wishDesc: String? = null

    /** Real-time audio/video app ids. */
    class TrtcConfig : Serializable {
        /**
         * TrtcConfig is Serializable too, since Java serialization of AppConfigEntity needs every
         * held object to be serializable; its ids are kept as strings.
         */
        var sdkappId: String? = null
        var appId: String? = null
        var bizId: String? = null
    }
}
