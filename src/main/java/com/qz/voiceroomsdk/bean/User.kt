package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户信息
 *
 * @property gender 性别
 * @property level 用户等级
 * @property logoUrl 用户头像
 * @property name 用户名
 * @property nickname 用户昵称
 * @property platformManager 是否平台管理员
 * @property roomManager 是否房间管理员
 */
data class User(

        @SerializedName("gender")
        var gender: String,

        @SerializedName("level")
        var level: Any?,

        @SerializedName("logoUrl")
        var logoUrl: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("nickname")
        var nickname: String,

        @SerializedName("platformManager")
        var platformManager: Boolean,

        @SerializedName("roomManager")
        var roomManager: Boolean

):Serializable
