/*
 * ViewModel for one live room: joinStudio fetches the room and, only after that succeeds, its
 * extras, posting each to its LiveData. Comments go through the gateway's comment service with the
 * session parameters. Join and comment errors post their message, or a fixed text, to
 * errorLiveData, while a failed extras load is dropped. Live and mic status changes arrive from
 * callers and are applied in memory without requests.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.service.CommentService
import com.qz.voiceroomsdk.bean.ChatCloudBean
import com.talteren.network.api.StudioApi
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.bean.studio.StudioEntityExtra
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import network.host.NetworkFacade

/** A live room's state: joins the room (app/video/join, then its extras), sends comments, tracks live/mic status. */
class LiveStudioModel : ViewModel() {
    val studioEntityLiveData = MutableLiveData<StudioEntity>()
    /**
     * Another name for the same holder, not a separate one.
     */
    val studioEntityData: MutableLiveData<StudioEntity> get() = studioEntityLiveData
    /** The room's extras (theme, programmes...), loaded after the room is joined. */
    val studioExtraLiveData = MutableLiveData<StudioEntityExtra>()
    val cloudEntityLiveData = MutableLiveData<ChatCloudBean>()
    val micStatusLiveData = MutableLiveData<Pair<Boolean, String>>()
    val errorLiveData = MutableLiveData<String>()
    private val disposables = CompositeDisposable()

    private object Studio : BaseSessionApi<StudioApi>() {
        override fun getServiceClass() = StudioApi::class.java
        fun join(vid: String) = getApi().joinVideo(HashMap<String, Any?>(makeBasicParams()).apply { put("vid", vid) })
        fun extra(vid: String) = getApi().joinVideoExtra(HashMap<String, Any?>(makeBasicParams()).apply { put("vid", vid) })
        fun comment(vid: String, content: String, replyTo: String?, anonymous: Boolean) =
            NetworkFacade.getGatewayService().create(CommentService::class.java).sendComment(makeBasicParams().apply {
                // reply is sent only when replyTo is not null, and anonymous only when true, as 1.
                put("vid", vid); put("content", content); replyTo?.let { put("reply", it) }; if (anonymous) put("anonymous", 1)
            })
    }

    fun joinStudio(vid: String) {
        disposables.add(Studio.join(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                studioEntityLiveData.value = it
                // Extras are requested only after the join answer arrives, so a failed join loads
                // no extras.
                loadExtra(vid)
            }, { errorLiveData.value = it.message ?: "join failed" }))
    }

    private fun loadExtra(vid: String) {
        disposables.add(Studio.extra(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ studioExtraLiveData.value = it }, { }))
    }

    fun sendComment(vid: String, content: String, replyTo: String?, anonymous: Boolean = false) {
        disposables.add(Studio.comment(vid, content, replyTo, anonymous).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { errorLiveData.value = it.message ?: "send failed" }))
    }

    fun updateStudioLive(live: Boolean, vid: String) {
        // Does nothing before a room has been joined.
        val entity = studioEntityLiveData.value ?: return
        // Updates for another room, or that repeat the current state, are ignored so observers are
        // not notified for them.
        if (entity.vid == vid && entity.living != live) {
            // The held entity is changed in place and set again, so observers receive the same
            // object with the new state.
            entity.living = live
            studioEntityLiveData.value = entity
        }
    }

    fun notifyLiveStatus(live: Boolean, vid: String) = updateStudioLive(live, vid)

    /**
     * Every call posts, even a repeat, pairing the mic state with the room id.
     */
    fun notifyMicStatus(on: Boolean, vid: String) { micStatusLiveData.value = on to vid }

    override fun onCleared() = disposables.clear()
}
