/*
 * Fetches short-video data through VideoRepository and publishes each result in its own LiveData:
 * clip detail to details, the paged clip list to videoList and the paged recommendations to
 * recommendList. Each load runs the repository call on the io scheduler, delivers it on the
 * Android main thread and handles it with an anonymous ResponseObserver. Failures never touch the
 * LiveData and show only as toasts, built from fixed text or from the error's message. The loads
 * share no state besides their own LiveData, so they can be called in any order, and a repeated
 * call replaces the last value.
 */
package com.dorvilio.video.model

import androidx.lifecycle.MutableLiveData

import app.video.repository.VideoRepository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.ShortVideoDetails
import com.dorvilio.video.bean.ShortVideoListBean
import com.dorvilio.video.bean.ShortVideoRecommendBean
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ClipsViewModel : BaseViewModel() {

    /**
     * Holds only the latest page from loadVideoList, so a new page replaces the earlier one rather
     * than being appended to it.
     */
    val videoList = MutableLiveData<PageBean<ShortVideoListBean>>()
    val details = MutableLiveData<ShortVideoDetails>()
    /**
     * Spelled with the fully qualified PageBean, which is the same class that videoList gets
     * through the import.
     */
    val recommendList =
        MutableLiveData<com.talteren.network.bean.PageBean<ShortVideoRecommendBean>>()

    fun loadDetails(id: String?) {
        // The safe call makes this true for both null and empty ids, because null != false and
        // true != false both hold. Only a non-empty id gives false != false, which is false, so
        // the request goes ahead.
        if (id?.isEmpty() != false) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "已失效")
            return
        }
        VideoRepository.getClipDetails(id).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers
                .mainThread()
        ).subscribe(object : ResponseObserver<ShortVideoDetails?, Any>() {
            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
            }

            override fun onSuccess(result: ShortVideoDetails?) {
                // setValue can be used directly because observeOn has already moved delivery to
                // the main thread, and a null result is stored as it is.
                details.value = result
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The throwable is ignored here, so every error shows the same fixed permission
                // message, just as onOtherError does.
                ToastUtil.show(EVBaseNetworkClient.getContext(), "您没有权限观看此视频")
            }

            override fun onFail(e: FailResponse<Any>?) {
                // Adding an empty string turns a null FailResponse or a null message into the text
                // "null" instead of throwing.
                ToastUtil.show(EVBaseNetworkClient.getContext(), e?.message + "")
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onOtherError(e: Throwable) {
                ToastUtil.show(EVBaseNetworkClient.getContext(), "您没有权限观看此视频")
            }
        })
    }

    /**
     * type, start and count are passed unchanged to getClipList, with no range checks here.
     */
    fun loadVideoList(type: Int, start: Int, count: Int) {
        VideoRepository.getClipList(type, start, count).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageBean<ShortVideoListBean>, Any>() {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                override fun onSuccess(t: PageBean<ShortVideoListBean>) {
                    // postValue queues the update for the main thread even though delivery is
                    // already there, so observers see it on a later main-loop pass.
                    videoList.postValue(t)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The raw message is shown, and a null message appears as "null".
                    ToastUtil.show(EVBaseNetworkClient.getContext(), "" + e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    ToastUtil.show(EVBaseNetworkClient.getContext(), e?.message + "")
                }

                override fun onFinish() {
                    super.onFinish()
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.show(EVBaseNetworkClient.getContext(), "" + e.message)
                }
            })
    }

    /**
     * Overrides only the result and error callbacks, so subscription, completion and finish
     * handling stay with the base ResponseObserver.
     */
    fun loadRecommendList(page: Int, pageSize: Int) {
        VideoRepository.getRecommendList(page, pageSize).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<PageBean<ShortVideoRecommendBean>, Any>() {
                override fun onSuccess(t: PageBean<ShortVideoRecommendBean>) {
                    recommendList.postValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtil.show(EVBaseNetworkClient.getContext(), "" + e.message)
                }

                override fun onFail(e: FailResponse<Any>?) {
                    ToastUtil.show(EVBaseNetworkClient.getContext(), e?.message + "")
                }

                override fun onOtherError(e: Throwable) {
                    ToastUtil.show(EVBaseNetworkClient.getContext(), "" + e.message)
                }
            })
    }
}
