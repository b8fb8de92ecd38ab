package com.qz.video.home

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lib.common.callback.SoloCallListener
import app.lotus.api.LotusApi
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.qz.video.app.YZBApplication
import com.qz.video.activity.live.LiveSoloActivity
import com.qz.video.bean.chat.IMReceiveEntity
import com.qz.video.home.presenter.view.HomeTabPresenterView
import com.talteren.bridge.auto_service.AutoService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lib.video.base.cache.AppCache
import java.lang.ref.WeakReference

/**
 * The home shell's own state: starting a live or a 1-to-1 wait, the "cancel waiting" button and
 * incoming 1-to-1 calls.
 */
class HomePageViewModel(application: android.app.Application) : AndroidViewModel(application) {
    val typeVideoLive = 1
    val typeAudioLive = 2
    val typeRadioLive = 3
    val typeGameLive = 4
    val typeVoiceRoom = 5
    val typeSolo = 6

    private var view: WeakReference<HomeTabPresenterView>? = null
    private val cancelWaitVisible = MutableLiveData<Boolean>()

    fun attachView(view: HomeTabPresenterView) {
        this.view = WeakReference(view)
    }

    fun cancelWaitVisible(): LiveData<Boolean> = cancelWaitVisible

    /** Home configuration: the cancel-wait button follows the stored 1-to-1 waiting state. */
    fun loadHomeConfig() {
        cancelWaitVisible.value = YZBApplication.getInstance().isForeground
    }

    fun getSoloPrefs(): AppCache = AppCache.getInstance(getApplication<android.app.Application>() as Context)

    /** Starts the live of [type] after the checks it needs (none beyond a signed-in user here). */
    fun checkAndStartLive(activity: FragmentActivity, checked: Boolean, type: Int) {
        startLive(activity, type)
    }

    /** Opens the live-preparation page of the live module over the current screen (a voice room: its own preparation). */
    fun startLive(activity: FragmentActivity, type: Int) {
        if (type == typeVoiceRoom) {
            AutoService.loadVoiceRoomModuleService()?.startVoiceRoom(activity)
            return
        }
        val fragment = AutoService.loadLiveStudioService()?.getPrepareFragment() ?: return
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack("live_prepare_$type")
            .commitAllowingStateLoss()
    }

    fun prepareSolo(activity: FragmentActivity) {
        startLive(activity, typeSolo)
    }

    /** Leaves the 1-to-1 waiting state. */
    fun cancelReadyStatus() {
        if (YZBApplication.getInstance().isForeground) {
            LiveDataBusX.get().with("prepare_to_home_cancel_ml", Boolean::class.java).postValue(false)
        }
        cancelWaitVisible.postValue(false)
    }

    fun onSoloCanceled() {
        cancelWaitVisible.postValue(YZBApplication.getInstance().isForeground)
    }

    /** An incoming call while the app is in the background: the shell shows the call dialog. */
    fun handleUserCall(call: IMReceiveEntity.UserCall) {
        view?.get()?.onUserCall(call, object : SoloCallListener {
            override fun onAccept() {
                answerCall(call, true)
            }

            override fun onSayDelay() {
                answerCall(call, false)
            }

            override fun onCancelPrepare() {
                cancelReadyStatus()
            }

            override fun onTimeout() {}
        })
    }

    /** Answers [call] (ml/anchor/accept); an accepted call becomes the current solo and opens the call room as its anchor. */
    private fun answerCall(call: IMReceiveEntity.UserCall, accept: Boolean) {
        LotusApi.acceptSolo(call.user_name, accept).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ room ->
                if (!accept) return@subscribe
                getSoloPrefs().putString("key_solo_id", room.soloId)
                val app = getApplication<android.app.Application>()
                app.startActivity(Intent(app, LiveSoloActivity::class.java).putExtra("data", room).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, {
                Toast.makeText(getApplication<android.app.Application>(), "Could not answer the call", Toast.LENGTH_SHORT).show()
            })
    }

    /** The capture (camera app) account bound to the user; captureUnbound fires when there is none. */
    val captureAccountInfo = MutableLiveData<com.talteren.network.bean.CaptureAccountInfoEntity>()
    val captureUnbound = MutableLiveData<Boolean>()
    val bindSuccess = MutableLiveData<Boolean>()

    interface CaptureApi {
        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("app/user/capture/account/info")
        fun info(@retrofit2.http.FieldMap p: Map<String, @JvmSuppressWildcards Any>): io.reactivex.Observable<com.talteren.network.bean.CaptureAccountInfoEntity>

        @retrofit2.http.FormUrlEncoded
        @retrofit2.http.POST("app/user/capture/account/bind")
        fun bind(@retrofit2.http.FieldMap p: Map<String, @JvmSuppressWildcards Any>): io.reactivex.Observable<Any>
    }

    private fun captureApi() = network.host.NetworkFacade.getGatewayService().create(CaptureApi::class.java)

    private fun sessionParams(): HashMap<String, Any> =
        hashMapOf("sessionid" to (com.lorvedor.sdk.network.session.UserSession.getSessionId() ?: ""))

    fun loadCaptureAccountInfo() {
        captureApi().info(sessionParams())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ info ->
                if (info.captureUserInfo == null) captureUnbound.value = true else captureAccountInfo.value = info
            }, { captureUnbound.value = true })
    }

    fun bindCaptureAccount(id: String, password: String) {
        captureApi().bind(sessionParams().apply {
            put("captureName", id)
            put("password", password)
        })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ bindSuccess.value = true }, { bindSuccess.value = false })
    }
}
