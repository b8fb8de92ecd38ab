/*
 * A recommend-feed entry wrapping either videoInfo (type 0) or liveInfo, with private setters so
 * nothing outside the class assigns its fields; the fragment converts each entry into a
 * ShortVideoListBean.
 */
package com.dorvilio.video.bean

import java.io.Serializable

class ShortVideoRecommendBean:Serializable {
    var index: Int=0
        private set

    var type: Int=0
        private set

    var videoInfo: ShortVideoListBean? = null
        private set

    var liveInfo: ShortVideoLiveInfo? = null
        private set

    /**
     * As an inner class, each instance keeps a reference to its enclosing entry.
     */
    inner class ShortVideoLiveInfo:Serializable{

        var vid:String?=null
            private set

        var title:String?=null
            private set

        var nickName:String?=null
            private set

        var name:String?=null
            private set

        var thumb:String?=null
            private set

        var playUrl:String?=null
            private set

        var logoUrl:String?=null
            private set

    }
}
