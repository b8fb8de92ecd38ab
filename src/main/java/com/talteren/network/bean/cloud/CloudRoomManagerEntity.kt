/*
 * Holds one profile with gender, level, avatar URL, name, nickname, two manager flags and a list
 * of role strings, and is Serializable as a Java object.
 */
package com.talteren.network.bean.cloud

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * roleList has no SerializedName, so Gson's field naming policy sets its JSON key, while every
 * other field maps to a fixed key.
 */
data class CloudRoomManagerEntity(
    @SerializedName("gender")
    var gender: String,//性别
    @SerializedName("level")
    var level: Int,//等级
    @SerializedName("logoUrl")
    var logoUrl: String,//头像
    @SerializedName("name")
    var name: String,//名字
    @SerializedName("nickname")
    var nickname: String,//昵称
    @SerializedName("platformManager")
    var platformManager: Boolean,
    @SerializedName("roomManager")
    var roomManager: Boolean,
    var roleList: ArrayList<String>
) : Serializable
