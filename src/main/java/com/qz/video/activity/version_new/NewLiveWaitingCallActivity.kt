/*
 * Places a one-to-one call to an anchor and waits for the answer. onCreate reads the anchor, shows
 * a status text, registers for EventBus and sends the call request. When that request succeeds it
 * stores the returned mlId, which gates every later EventBus message. onEventMessage then reacts
 * on the main thread: 12 with a matching call id opens the call room, while 11 or 19 close the
 * screen. onDestroy disposes the request and unregisters.
 */
package com.qz.video.activity.version_new

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.solo.SoloRepository
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.activity.live.LiveSoloActivity
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.utils.MediaPathUtils
import com.rockingzoo.R
import com.talteren.network.bean.SoloEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lib.video.base.cache.AppCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Waiting for the anchor to answer: places the call (extras "data" = the anchor's SoloEntity,
 * "acceptTicket" "1"/"0") and shows that it rings; a refused call toasts the reason and closes.
 * The home shell's IM handler posts the anchor's answer (EventBus 12 accepted, 19 refused, 11 cancelled):
 * an accepted call opens the call room (LiveSoloActivity) with the answered call.
 */
class NewLiveWaitingCallActivity : AppCompatActivity() {
    /**
     * The pending call request; it is disposed in onDestroy so a late reply does not touch a
     * finished screen.
     */
    private var call: Disposable? = null
    /**
     * Set only when the call request succeeds; until then onEventMessage ignores every message.
     */
    private var mlId: String? = null
    private var entity: SoloEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a SoloEntity the screen closes before it registers with EventBus, which is why
        // onDestroy checks isRegistered first.
        val entity = intent.getSerializableExtra("data") as? SoloEntity ?: return finish()
        this.entity = entity
        val status = TextView(this).apply { id = R.id.tv_video_chat_status }
        setContentView(status)
        status.text = getString(R.string.solo_calling, entity.nickname)
        EventBus.getDefault().register(this)
        // A missing name is sent as an empty string and a missing acceptTicket as "0".
        val params = mapOf("name" to (entity.name ?: ""), "acceptTicket" to (intent.getStringExtra("acceptTicket") ?: "0"))
        call = SoloRepository.requestUserCall(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mlId = it.mlId
                status.text = getString(R.string.solo_waiting_answer, entity.nickname)
            }, {
                ToastUtil.show(this, FailResponse.from<Any>(it)?.message ?: getString(R.string.msg_network_bad_check_retry))
                finish()
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: EventBusMessage) {
        if (mlId == null || isFinishing) return
        when (message.getWhat()) {
            12 -> {
                // The message object is turned into JSON and read back as AnchorAcceptSoloEntity2,
                // whatever type it was posted as; an unreadable one gives null, its soloId then
                // differs from the non-null mlId, and the message is dropped.
                val room = MediaPathUtils.fromJson(MediaPathUtils.toJson(message.getObject()), AnchorAcceptSoloEntity2::class.java)
                if (room?.soloId != mlId) return
                // The answered call id is cached under key_solo_id before the call room starts.
                AppCache.getInstance(this).putString("key_solo_id", room.soloId)
                startActivity(Intent(this, LiveSoloActivity::class.java).putExtra("data", room))
                finish()
            }
            // These codes are not matched against mlId, so any 11 or 19 arriving after the call
            // was placed closes the screen.
            11, 19 -> {
                ToastUtil.show(this, getString(R.string.solo_refused, entity?.nickname))
                finish()
            }
        }
    }

    override fun onDestroy() {
        call?.dispose()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
