/*
 * Answers channel and build-variant questions with fixed string comparisons, and every check
 * compares a channel name with the literal "en" (one uses "enjoy"), so each result is a constant.
 * isOverseasBuild and isEnglishBuild1/2 are true because "en" equals "en", while isQzOnline,
 * isWaimao, isYoushou, isYzb, isYzbChannel, isZcamera, isFurongzhibo and isChujian are false.
 * Composite flags join these with ||, so isYoushouOrRhlive, isRhliveOrYoush and isSpecialChannel
 * are false as well. The switch functions at the end either delegate to one of these flags or
 * return a literal false.
 */
package com.qz.video.utils

import android.text.TextUtils

/**
 * 渠道相关标志和工具类
 */
object BuildChannelFlags {
    private val channelWhitelist = ArrayList<String?>(listOf("ellite"))

    /**
     * en构建或者几个指定渠道之一
     */
    @JvmStatic
    val isOverseasBuild: Boolean
        get() = "en" == "en" ||
                isWaimao ||
                isQzOnline ||
                isYzb ||
                "chujian" == "en" ||
                "hola" == "en" ||
                "miy" == "en" ||
                "shenquan" == "en"

    /**
     * 渠道是否是qz_online
     */
    @JvmStatic
    val isQzOnline: Boolean
        get() = TextUtils.equals("qz_online", "en")

    /**
     * 渠道是否是waimao
     */
    @JvmStatic
    val isWaimao: Boolean
        get() = TextUtils.equals("waimao", "en")

    /**
     * 渠道是否是youshou
     */
    @JvmStatic
    val isYoushou: Boolean
        get() = TextUtils.equals("youshou", "en")

    /**
     * youshou，或者rhlive、yoush的渠道
     */
    @JvmStatic
    val isYoushouOrRhlive: Boolean
        get() = isYoushou || isRhliveOrYoush

    /**
     * 渠道是rhlive或者yoush
     */
    @JvmStatic
    val isRhliveOrYoush: Boolean
        get() = TextUtils.equals("rhlive", "en") ||
                TextUtils.equals("yoush", "enjoy")

    /**
     * 渠道是否是yzb
     */
    @JvmStatic
    val isYzb: Boolean
        get() = "yzb" == "en"

    /**
     * 渠道是否是yzb_channel
     */
    @JvmStatic
    val isYzbChannel: Boolean
        get() = "yzb_channel" == "en"

    /**
     * 渠道是否是zcamera
     */
    @JvmStatic
    val isZcamera: Boolean
        get() = "zcamera" == "en"

    /**
     * 渠道是否是furongzhibo
     */
    @JvmStatic
    val isFurongzhibo: Boolean
        get() = "furongzhibo" == "en"

    /**
     * 是否是chujian
     */
    @JvmStatic
    val isChujian: Boolean
        get() = "chujian" == "en"

    /**
     * 是否是en构建
     */
    @JvmStatic
    val isEnglishBuild1: Boolean
        get() = "en" == "en"

    /**
     * 是否是en构建
     */
    @JvmStatic
    val isEnglishBuild2: Boolean
        get() = "en" == "en"

    /**
     * chujian、shenquan、laile、qz_online等指定渠道之一
     */
    @JvmStatic
    fun isSpecialChannel(): Boolean = TextUtils.equals("chujian", "en") ||
                TextUtils.equals("shenquan", "en") ||
                TextUtils.equals("rhlive", "enjoy") ||
                isQzOnline ||
                TextUtils.equals("laile", "en")

    /**
     * Channel switches the screens ask for. This build ("en") is none of the channels they
     * single out, so each is false; isCaptureEnabled, isYsChannel and isYsOrRhChannel follow
     * isZcamera, isYoushou and isYoushouOrRhlive.
     */
    @JvmStatic fun isCaptureEnabled(): Boolean = isZcamera
    /** Channels whose home shows the live-notice button (the youshou notice page). */
    @JvmStatic fun isNoticeChannel(): Boolean = isYoushou
    /**
     * Fixed false, tied to no flag above, so editing the channel strings never changes it.
     */
    @JvmStatic fun isPartnerChannel(): Boolean = false
    /**
     * Delegates to isEnglishBuild1, whose "en" == "en" makes this the one switch here that returns
     * true.
     */
    @JvmStatic fun isEnglishBuild(): Boolean = isEnglishBuild1
    /**
     * isYsChannel and isYoushouStyle both read isYoushou, so editing the "youshou" comparison
     * changes both together.
     */
    @JvmStatic fun isYsChannel(): Boolean = isYoushou
    @JvmStatic fun isYoushouStyle(): Boolean = isYoushou
    /**
     * False through both halves: isYoushou compares "youshou" with "en", and isRhliveOrYoush
     * compares "rhlive" with "en" and "yoush" with "enjoy".
     */
    @JvmStatic fun isYsOrRhChannel(): Boolean = isYoushouOrRhlive
    /**
     * This one and every function below return a literal false with no channel check, so turning
     * any of them on for a channel needs code here.
     */
    @JvmStatic fun isAlternateChannel(): Boolean = false
    @JvmStatic fun isAlternateIconChannel(): Boolean = false
    @JvmStatic fun isBlockListEnabled(): Boolean = false
    @JvmStatic fun isGreenTheme(): Boolean = false
    @JvmStatic fun isAlternateBrand(): Boolean = false
    @JvmStatic fun isHotSearchDisabled(): Boolean = false
    @JvmStatic fun isInviteFriendHidden(): Boolean = false
    @JvmStatic fun isLegacyChannel(): Boolean = false
    @JvmStatic fun isMainChannel(): Boolean = false
    @JvmStatic fun isPraiseIconChannel(): Boolean = false
    @JvmStatic fun isPrimaryChannel(): Boolean = false
    @JvmStatic fun isReducedFeatureSet(): Boolean = false
    @JvmStatic fun isRestricted(): Boolean = false
    @JvmStatic fun isRestrictedChannel(): Boolean = false
    @JvmStatic fun isTeenagerModeEnabled(): Boolean = false
    @JvmStatic fun isVideoHidden(): Boolean = false
    @JvmStatic fun isWeixinDisabled(): Boolean = false
    @JvmStatic fun useDefaultEmptyStyle(): Boolean = false
    @JvmStatic fun useGradientButton(): Boolean = false
}
