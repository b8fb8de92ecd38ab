package feature.clips.shortvideo.mvp.presenter

import app.lotus.api.LotusApi
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.base.mvp.BasePresenter
import com.talteren.network.repository.FollowRepository
import com.obtavo.domainlayer_public_related.model.UserStaticInfoRelatedViewModel
import feature.clips.shortvideo.mvp.view.ShortVideoView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Loads clip lists and details and sends like, follow, buy and share for the player screens. */
class ShortVideoPresenter : BasePresenter<ShortVideoView>() {

    private fun <T : Any> run(call: Observable<T>, onError: () -> Unit = { view?.onActionResult(false) }, onOk: (T) -> Unit) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ onOk(it) }, {
            ToastUtil.show(EVBaseNetworkClient.getContext(), FailResponse.from<Any>(it)?.message ?: it.message ?: "")
            if (view != null) onError()
        })
    }

    /** Type "4" is one user's clips ([userId] is the user name), other types the clip list of that type. */
    fun loadVideoList(userId: String?, type: String?, offset: Int) {
        val call = if (type == "4") LotusApi.getAnchorShortVideos(userId ?: "", offset, PAGE)
        else LotusApi.getShortVideos(type ?: "", offset, PAGE)
        run(call, { view?.onRefreshFinished(false) }) {
            view?.onVideoList(it.list ?: emptyList())
            view?.onRefreshFinished(true)
        }
    }

    fun loadVideoDetails(position: Int, clipsId: String?) {
        if (clipsId.isNullOrEmpty()) return
        run(LotusApi.getShortVideoDetails(clipsId), {}) { view?.onVideoDetails(position, clipsId, it) }
    }

    /** Toggles the like; the server answers the new state. */
    fun praiseVideo(position: Int, clipsId: String?) {
        run(LotusApi.getLikeList(clipsId ?: "")) { view?.onPraiseResult(position, it.liked) }
    }

    fun followUser(position: Int, name: String?, follow: Boolean) {
        val call = if (follow) FollowRepository.follow(name, null) else FollowRepository.unfollow(name, null)
        run(call) { view?.onFollowResult(position, follow) }
    }

    /** Pays the clip's price in coins. */
    fun buyVideo(position: Int, clipsId: String?) {
        run(LotusApi.getShortVideoDetails1(clipsId ?: "")) { view?.onBuySuccess(position) }
    }

    fun shareVideo(position: Int, clipsId: String?) {
        run(LotusApi.getShortVideoDetails2(clipsId ?: "")) { view?.onShareSuccess(position) }
    }

    /** Reads the coin balance again after a purchase. */
    fun refreshBalance() {
        UserStaticInfoRelatedViewModel.getInstance().refreshUserInfo(null)
    }

    companion object {
        const val PAGE = 20
    }
}
