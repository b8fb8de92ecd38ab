package com.talteren.network.bean

import com.dorvilio.video.bean.ShortVideoListBean
import com.google.gson.annotations.SerializedName

/** One clip as `clips/watch` returns it: the list item's fields plus the author's name. */
class ShortVideoDetails : ShortVideoListBean() {
    @SerializedName("anchorName")
    var anchorName: String? = null
}
