/*
 * Opens live rooms and replays in the watcher screen. The many entry points differ only in which
 * arguments they pass on to the one intent builder. startUserLiveStudio first asks the private
 * Dispatch api whether a user is living and opens that room only when they are. buyVideo settles a
 * paid live through the private Pay api, then either reports the payment to PaymentUtil or shows
 * why it failed.
 */
package com.lorvedor.module.livestudio

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorvedor.evlivemodule.service.DispatchService
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.dialog.InsufficientBalanceDialog
import com.lorvedor.module.livestudio.util.PaymentUtil
import com.brivatix.common.util.ToastUtil
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.api.StudioApi
import com.qz.rtcliveboardmodule.adapter.ScrollableLiveStudioAdapter.StudioType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi

/**
 * Opens live rooms. Every entry the app's lists use ends in [handleStartLiveRoomActivity], which
 * starts the watcher's room screen on the given room (vid).
 */
object LiveStudioManager {
    /**
     * These are the keys of the intent extras that handleStartLiveRoomActivity writes; the watcher
     * screen has to read them under these same strings.
     */
    const val EXTRA_VID = "extra_vid"
    const val EXTRA_STUDIO_TYPE = "extra_studio_type"
    const val EXTRA_VIDEO_SOURCE = "extra_video_source"
    const val EXTRA_HORIZONTAL = "extra_horizontal"

    /** Which list a room was opened from. */
    enum class VideoSource { HOT, CATEGORY, RECOMMEND, SURFACE }

    private var debug = false

    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        this.debug = debug
    }

    /** The message-socket channel that carries a live room's events. */
    @JvmStatic
    fun roomChannel(vid: String) = "LIVE-STUDIO-$vid"

    @JvmStatic
    @JvmOverloads
    fun handleStartLiveRoomActivity(
        context: Context, vid: String?, type: StudioType = StudioType.LIVE, source: VideoSource = VideoSource.HOT,
        extras: Bundle? = null, horizontal: Int = 0
    ) {
        // A null or empty vid returns without opening anything and without telling the caller.
        if (vid.isNullOrEmpty()) return
        val intent = Intent(context, BaseWatcherActivity::class.java)
            .putExtra(EXTRA_VID, vid).putExtra(EXTRA_STUDIO_TYPE, type)
            .putExtra(EXTRA_VIDEO_SOURCE, source).putExtra(EXTRA_HORIZONTAL, horizontal)
        // Extras are copied after the fixed keys, so a key they share wins: extras holding
        // extra_vid = "B" with vid "A" open room B.
        extras?.let { intent.putExtras(it) }
        // Starting an activity from a non-Activity context, such as the Application, throws unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    @JvmOverloads
    fun startLiveStudio(
        context: Context, vid: String?, type: StudioType = StudioType.LIVE, source: VideoSource = VideoSource.HOT,
        extras: Bundle? = null, horizontal: Int = 0
    ) = handleStartLiveRoomActivity(context, vid, type, source, extras, horizontal)

    @JvmStatic
    @JvmOverloads
    fun openLiveStudio(
        context: Context, vid: String?, type: StudioType = StudioType.LIVE, source: VideoSource = VideoSource.HOT,
        extras: Bundle? = null, horizontal: Int = 0
    ) = handleStartLiveRoomActivity(context, vid, type, source, extras, horizontal)

    /**
     * Only vid and type are forwarded; source stays HOT, extras null and horizontal 0.
     */
    @JvmStatic
    @JvmOverloads
    fun enterLiveStudio(context: Context, vid: String?, type: StudioType = StudioType.LIVE) =
        handleStartLiveRoomActivity(context, vid, type)

    @JvmStatic fun enterLiveRoom(context: Context, vid: String?) = handleStartLiveRoomActivity(context, vid)
    @JvmStatic fun openLive(context: Context, vid: String?) = handleStartLiveRoomActivity(context, vid)
    @JvmStatic fun startWatch(context: Context, vid: String?) = handleStartLiveRoomActivity(context, vid)
    @JvmStatic fun startWatcher(context: Context, vid: String?) = handleStartLiveRoomActivity(context, vid)

    /**
     * Of these arguments only vid and type reach the intent; the room opens with source HOT and
     * horizontal 0.
     */
    @JvmStatic
    fun startWatcherWithType(context: Context, vid: String?, type: StudioType, permission: Int, position: Int, sourceType: Int) =
        handleStartLiveRoomActivity(context, vid, type)

    /** Recorded (replay) videos open in the same room screen, as a playback page. */
    @JvmStatic fun playVideo(context: Context, vid: String?) = handleStartLiveRoomActivity(context, vid, StudioType.PLAYBACK)
    @JvmStatic fun watchVideo(context: Context, vid: String?) = playVideo(context, vid)
    @JvmStatic fun openPlayback(context: Context, vid: String?) = playVideo(context, vid)
    @JvmStatic fun openVideo(context: Context, vid: String?, position: Int) = playVideo(context, vid)

    private object Dispatch : BaseSessionApi<DispatchService>() {
        override fun getServiceClass() = DispatchService::class.java
        // Adds name to the map that makeBasicParams returns and posts it to findLivingRoom; the
        // request is sent on subscribe.
        fun living(name: String) = getApi().findLivingRoom(makeBasicParams().apply { put("name", name) })
    }

    /** Opens the room the user [anchorName] is living in (nothing happens when they are not living). */
    @JvmStatic
    fun startUserLiveStudio(context: Context, anchorName: String?) {
        if (anchorName.isNullOrEmpty()) return
        // The lookup runs on the io scheduler, and the answer arrives on the main thread, where
        // the activity is started. The empty error handler drops failures silently. Without one,
        // RxJava would pass the error to its global handler, which crashes the app by default.
        Dispatch.living(anchorName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isLiving) handleStartLiveRoomActivity(context, it.vid) }, { })
    }

    @JvmStatic fun openLiveRoom(context: Context, anchorName: String?) = startUserLiveStudio(context, anchorName)

    private object Pay : BaseSessionApi<StudioApi>() {
        override fun getServiceClass() = StudioApi::class.java
        // Copies the basic params into a new HashMap typed String to Any? before adding vid, the
        // map type makeUpPayment is given here.
        fun makeUp(vid: String) = getApi().makeUpPayment(HashMap<String, Any?>(makeBasicParams()).apply { put("vid", vid) })
    }

    /** Pays the raised price of the paid live [vid] from the coin balance; tells [PaymentUtil] when it is paid. */
    @JvmStatic
    fun buyVideo(activity: BaseRoomActivity, vid: String) {
        Pay.makeUp(vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ PaymentUtil.paid(vid) }, { e ->
            val fail = FailResponse.from<Any>(e)
            // A finishing activity gets no dialog or toast for the failure. On success,
            // PaymentUtil.paid runs whether or not the activity is finishing.
            if (activity.isFinishing) return@subscribe
            // E_BALANCE opens InsufficientBalanceDialog. Any other failure shows the server's
            // message, or the throwable's message when FailResponse.from gives null or no message.
            if (fail?.code == "E_BALANCE") InsufficientBalanceDialog(activity).show() else ToastUtil.show(activity, fail?.message ?: e.message)
        })
    }
}
