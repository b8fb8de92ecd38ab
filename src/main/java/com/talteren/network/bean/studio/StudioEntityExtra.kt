/*
 * Holds the extra data that Gson reads from JSON when a video room is joined. It covers a tips
 * text, several boolean flags, a theme id, a peak image, a popular red-pack model, a programme
 * list and a wish list.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StudioEntityExtra : Serializable {

    /**
     * 提示文案
     */
    @SerializedName("fightingTipsText")
    val fightingTipsText: String? = null

    /**
     * 是否是新主播
     */
    @SerializedName("newAnchor")
    val newAnchor: Boolean = false

    /**
     *巅峰礼物
     */
    @SerializedName("peakImageInfo")
    val peakImageInfo: ExclusiveCarEntity? = null

    /**
     *演出房间
     */
    @SerializedName("performance")
    val performance: Boolean = false

    /**
     *人气福袋
     */
    @SerializedName("popularRedPackModel")
    var popularRedPackModel: RedEnvelop? = null

    /**
     * 富豪隐身
     */
    @SerializedName("richManStealth")
    val richManStealth: Boolean = false

    /**
     * 节目单
     */
    val showProgrammes: Boolean = false

    /**
     * 是否展示请红包
     */
    @SerializedName("showRedPackMenu")
    val showRedPackMenu: Boolean = false

    /**
     *  主题
     */
    @SerializedName("themeId")
    val themeId: Int = 0

    /**
     * 节目单基表
     */
    val videoProgrammesList: List<LiveProgramBean>? = null

    /**
     *当前的许愿
     */
    @SerializedName("wishList")
    val wishList: List<WishInfo>? = null
}
