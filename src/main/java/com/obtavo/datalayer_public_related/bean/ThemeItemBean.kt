/*
 * Holds one theme item as Gson reads it from JSON, with Room column names on id and resourceUrl.
 * Because Kotlin gives this class a no-argument constructor, Gson can use it, so any field missing
 * from the JSON keeps the default set here, such as type -1 or animationInterval 5.
 */
package com.obtavo.datalayer_public_related.bean

import androidx.room.ColumnInfo

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ThemeItemBean : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("previewImage")
    var previewImage: String? = null

    @SerializedName("type")
    var type = -1

    @SerializedName("getType")
    var getType = 1

    // 价格
    @SerializedName("price")
    var price = 0

    // 动效间隔时间
    @SerializedName("animationInterval")
    var animationInterval = 5

    // 主题id
    @SerializedName("id")
    @ColumnInfo(name = "id")
    var id = 0

    var startTime: String? = null
    var endTime: String? = null

    // 文件下载url
    @SerializedName("resourceUrl")
    @ColumnInfo(name = "resourceUrl")
    var resourceUrl: String? = null
    var names: ArrayList<String>? = null

    @SerializedName("goodIds")
    var goodIds = ArrayList<Int>()

    // 主题弹幕背景色
    @SerializedName("commentBackgroundColor")
    var commentBackgroundColor: String? = null

    // 主题弹幕字体色
    @SerializedName("commentColor")
    var commentColor: String? = null
}
