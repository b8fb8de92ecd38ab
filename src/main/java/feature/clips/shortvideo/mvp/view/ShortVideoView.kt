package feature.clips.shortvideo.mvp.view

import com.dorvilio.video.bean.ShortVideoListBean
import com.talteren.network.bean.ShortVideoDetails

/** The short-video player screens as their presenter sees them; positions index the shown list. */
interface ShortVideoView {
    /** An action (like, follow, buy, share) failed ([success] false). */
    fun onActionResult(success: Boolean)
    fun onRefreshFinished(success: Boolean)
    fun onPraiseResult(position: Int, isLiked: Boolean)
    fun onShareSuccess(position: Int)
    fun onVideoDetails(position: Int, vid: String?, data: ShortVideoDetails?)
    fun onBuySuccess(position: Int)
    fun onFollowResult(position: Int, isFollowed: Boolean)
    fun onVideoList(response: List<ShortVideoListBean>)
}
