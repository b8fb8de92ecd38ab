/*
 * Holds one gift's display and cost settings as a mutable bean that Gson and Java serialization
 * can both read and write. Each JSON key equals its property name, including subscript and
 * description, which carry only Room column names. Keys missing from a payload keep the
 * initializer value, because the class has a no-argument constructor. So id and cost come out as 0
 * when absent, while tabId and type stay null.
 */
package com.lorvedor.module.livestudio.bean.gift_model_extension

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GiftConfigChangeBean : Serializable {

    @SerializedName("tabId")
    var tabId: Int? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("pic")
    var pic: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("ani")
    var ani: String? = null

    @SerializedName("aniType")
    var aniType: Int? = null

    @SerializedName("audio")
    var audio: String? = null

    @SerializedName("cost")
    var cost: Int = 0

    /**
     * Defaults to 1, not 0, so a payload without costType reads as 1.
     */
    @SerializedName("costType")
    var costType: Int = 1

    @SerializedName("evolveNum")
    var evolveNum: Int = 0

    @SerializedName("evolveAni")
    var evolveAni: String? = null

    @SerializedName("evolveAniType")
    var evolveAniType: Int? = null

    @SerializedName("isUnion")
    var isUnion: Boolean = false

    @SerializedName("guardianLevel")
    var guardianLevel: Int = 0

    @SerializedName("nobleLevel")
    var nobleLevel: Int = 0

    @SerializedName("lastGiftId")
    var lastGiftId: Int = 0

    @SerializedName("showStatus")
    var showStatus: Boolean = false//表示id修改状态


    @SerializedName("isHourRank")
    var isHourRank: Boolean = false


    /**
     * 限时礼物位置
     */
    @SerializedName("limitVersion")
    var limitVersion: String? = null

    /**
     * 角标专用，如果直接传空则不显示角标，否则显示传过来的字符串
     */
    @ColumnInfo(name = "subscript")
    var subscript: String? = null

    /**
     * 礼物弹窗中显示的位于礼物名下的说明文字
     */
    @ColumnInfo(name = "description")
    var description: String? = null
}
