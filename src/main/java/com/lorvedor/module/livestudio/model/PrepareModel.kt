package com.lorvedor.module.livestudio.model

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivatix.common.util.ToastUtil
import com.lorvedor.evlivemodule.api.LiveApi
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.module.livestudio.bean.message.LotusError
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.host.NetworkFacade
import retrofit2.http.GET

/** Data of the prepare screen: what the backend allows for the next live, and the topics on offer. */
class PrepareModel : ViewModel() {
    private interface TopicApi {
        @GET("app/live/topic/list")
        fun topicTitles(): Observable<ArrayList<TopicTitle>>
    }

    private val prepareLive = MutableLiveData<PrepareLiveEntity>()
    private val topicTitles = MutableLiveData<ArrayList<TopicTitle>>()
    private val lotusError = MutableLiveData<LotusError>()
    private val requests = CompositeDisposable()

    fun prepareLiveData() = prepareLive
    fun topicTitleData() = topicTitles
    fun lotusErrorData() = lotusError

    private fun fail(e: Throwable) {
        val refused = FailResponse.from<Any>(e)
        lotusError.value = LotusError(refused?.code?.toIntOrNull() ?: -1, refused?.message ?: e.message)
    }

    /** Asks the backend whether and how the user may go live; a refusal arrives as a [LotusError]. */
    fun loadPrepareData() {
        requests.add(LiveApi.prepareLive().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ prepareLive.value = it }, ::fail))
    }

    fun loadTopicTitles() {
        requests.add(NetworkFacade.getGatewayService().create(TopicApi::class.java).topicTitles()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ topicTitles.value = it }, { it.printStackTrace() }))
    }

    /** Automatic private chats need the anchor's mic-link signature; [result] tells whether it is there. */
    fun checkSoloAuth(activity: Activity, result: (Boolean) -> Unit) {
        val signed = AppConfig.hasMicSign()
        if (!signed) ToastUtil.show(activity, "暂无秘聊权限")
        result(signed)
    }

    override fun onCleared() = requests.dispose()
}
