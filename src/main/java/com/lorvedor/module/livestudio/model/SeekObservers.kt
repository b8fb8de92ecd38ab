package com.lorvedor.module.livestudio.model

import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.SeekInfoEntity
import com.talteren.network.bean.SeekUserBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import com.lorvedor.sdk.network.response.FailResponse

/** Publishes a loaded page of seek users on [model].users (marked as load-more or not), then runs [onFinish]. */
class UsersObserver(
    private val isLoadMore: Boolean, private val model: SeekViewModel, private val onFinish: (() -> Unit)?
) : Observer<PageBean<SeekUserBean>> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: PageBean<SeekUserBean>) {
        t.isLoadMore = isLoadMore
        model.users.value = t
    }
    override fun onError(e: Throwable) { onFinish?.invoke() }
    override fun onComplete() { onFinish?.invoke() }
}

/** Tells [function] whether seeking a user worked (a failure is also shown as a toast). */
class FollowUserObserver(private val function: ((Boolean) -> Unit)?) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: Any) { function?.invoke(true) }
    override fun onError(e: Throwable) {
        ToastUtil.show(EVBaseNetworkClient.getContext(), FailResponse.from<Any>(e)?.message ?: e.message)
        function?.invoke(false)
    }
    override fun onComplete() {}
}

/** Hands the loaded seek info to [callback]. */
class FetchSeekInfoObserver(private val callback: ((SeekInfoEntity) -> Unit)?) : Observer<SeekInfoEntity> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: SeekInfoEntity) { callback?.invoke(t) }
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
