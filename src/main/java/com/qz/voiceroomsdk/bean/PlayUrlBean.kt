/*
 * Holds one playback URL, filled by Gson from key playUrl.
 */
package com.qz.voiceroomsdk.bean

import com.google.gson.annotations.SerializedName

//播放url地址
class PlayUrlBean {
    @SerializedName(value = "playUrl")
    var playUrl: String? = null
        private set


}
