package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.brivatix.common.util.ToastUtil
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.manager.AnchorPkManager
import com.lorvedor.module.livestudio.manager.LiveStudioStreamerBottomBarManager
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.talteren.network.model.LiveStudioModel
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKBattleView
import qjly.msgservice.MessageCenterHelper
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.manager.HeartBeatState
import com.lorvedor.module.livestudio.manager.LivingHeartBeatVModel
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.lorvedor.module.livestudio.util.LiveSettings
import com.tencent.rtmp.ui.TXCloudVideoView
import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceFragment
import com.lorvedor.module.livestudio.new_module.LiveStudioProgramFragment
import com.talteren.bridge.utils.AppLocalConfig

/** The anchor's live: pushes the camera to the started live, watches its heartbeats, runs PKs and the bottom bar, and ends it. */
class StreamerActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_PARAMS = "extra_streamer_params"

        @JvmStatic
        fun start(activity: Activity, params: StreamerParams) {
            activity.startActivity(Intent(activity, StreamerActivity::class.java).putExtra(EXTRA_PARAMS, params))
        }
    }

    lateinit var params: StreamerParams
        private set
    val pusherManager by lazy { PusherManager(applicationContext, this) }
    private val heartBeat: LivingHeartBeatVModel by viewModels()
    private var stopping = false
    lateinit var pkManager: AnchorPkManager
        private set
    lateinit var bottomBar: LiveStudioStreamerBottomBarManager
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_streamer)
        params = intent.getSerializableExtra(EXTRA_PARAMS) as StreamerParams
        findViewById<TextView>(R.id.streamer_title).text = LiveSettings.getTopic()
        val status = findViewById<TextView>(R.id.streamer_status)
        heartBeat.stateFlow.observe(this) {
            if (it == HeartBeatState.LimitReachedState) status.visibility = View.VISIBLE
        }
        if (!pusherManager.startPush(params, findViewById<TXCloudVideoView>(R.id.streamer_preview))) {
            ToastUtil.show(this, "推流失败")
        } else CurrentUserHelper.setLivingAnchorName(UserSession.getUserName())
        findViewById<View>(R.id.streamer_exit).setOnClickListener { stopLive() }
        val views = IncludeLiveStudioStreamerViewsBinding.inflate(layoutInflater, findViewById(R.id.streamer_views))
        bottomBar = LiveStudioStreamerBottomBarManager(this, this, supportFragmentManager, views, params.vid, pusherManager, this) {
            CommendInputDialogFragment.showReply(supportFragmentManager) { content, target ->
                ViewModelProvider(this)[LiveStudioModel::class.java].sendComment(params.vid, content, target.name)
            }
        }
        bottomBar.onParentCreate()
        pkManager = AnchorPkManager(this, UserSession.getUserName(), findViewById<LiveStudioPKBattleView>(R.id.streamer_pk_battle),
            findViewById(R.id.streamer_pk), findViewById(R.id.streamer_pk_start), params.vid)
        MessageCenterHelper.subscribe(this, LiveStudioManager.roomChannel(params.vid)) { data ->
            data.mPublishEvent?.data?.let { EVLiveStudioMessageMonitor.getInstance().dispatch(params.vid, String(it, Charsets.UTF_8)) }
        }
        EVLiveStudioMessageMonitor.getInstance().register(this, params.vid)
        // the anchor's programme strip, in anchor mode (its edit button opens the programme editor)
        supportFragmentManager.beginTransaction().replace(R.id.live_studio_program_container, LiveStudioProgramFragment()).commitNow()
        LiveStudioProgramFragment.sendInitResult(supportFragmentManager, true, UserSession.getUserName(), null)
        // the anchor's own guards (with managers) and fan club
        val me = AppLocalConfig.getUserInfo()
        findViewById<View>(R.id.streamer_guard).setOnClickListener {
            AudienceFragment.show(supportFragmentManager, UserSession.getUserName() ?: "", me?.nickname ?: "", me?.avatar ?: "", params.vid, isAnchor = true)
        }
        findViewById<View>(R.id.streamer_fans).setOnClickListener {
            AudienceFragment.show(supportFragmentManager, UserSession.getUserName() ?: "", me?.nickname ?: "", me?.avatar ?: "", params.vid,
                shouldShowGuard = false, isAnchor = true)
        }
    }

    /** The room's custom events (PK invitations and battles). */
    @EVLiveStudioReceiveCustomMessage
    fun onRoomEvents(json: String) = pkManager.onRoomEvents(json)

    override fun onResume() {
        super.onResume()
        bottomBar.onParentResume()
    }

    override fun onDestroy() {
        bottomBar.onParentDestroy()
        EVLiveStudioMessageMonitor.getInstance().unregister(this, params.vid)
        pkManager.release()
        super.onDestroy()
    }

    /** Ends the live on the backend, then closes the screen. */
    fun stopLive() {
        if (stopping) return
        stopping = true
        CurrentUserHelper.setLivingAnchorName(null)
        pusherManager.stopLive(params.vid) { ended ->
            if (!ended) ToastUtil.show(this, "结束直播失败")
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = stopLive()
}
