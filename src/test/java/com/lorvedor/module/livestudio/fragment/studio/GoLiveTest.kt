package com.lorvedor.module.livestudio.fragment.studio

import com.dorvilio.cycle.waitUntil
import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.brivatix.ui.dialog.CustomCenterDialog
import com.kongqw.permissionslibrary.XPermissionsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.cache.LiveStudioDataCache
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.manager.HeartBeatState
import com.lorvedor.module.livestudio.manager.LivingHeartBeatVModel
import com.lorvedor.module.livestudio.util.CurrentUserHelper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.backend.AnchorRoutes
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.LiveRoutes
import java.util.concurrent.TimeUnit

/** E10 go live: the prepare screen starts a live, the streamer screen pushes it and beats, and stops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GoLiveTest {
    private lateinit var me: BackendState.User

    @Before
    fun seed() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("1380000" + state.nextId(), "Anchor")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        val app = ApplicationProvider.getApplicationContext<Application>()
        XPermissionsManager.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT)
    }

    /** Opens the prepare screen over a screen, as the home page's "go live" does. */
    private fun openPrepare(): Pair<FragmentActivity, LivePrepareFragment> {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prepare = LivePrepareFragment.create()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, prepare).commitNow()
        return home to prepare
    }

    private fun lives() = AnchorRoutes.get().lives.values.filter { it.anchor == me.name }

    @Test
    fun prepareStartLiveBeatAndStop() {
        val (home, prepare) = openPrepare()
        val start = prepare.requireView().findViewById<TextView>(R.id.live_start)
        waitUntil { start.isEnabled }
        waitUntil { prepare.requireView().findViewById<TextView>(R.id.live_prepare_topic).text == "Chat" }
        start.performClick()

        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(StreamerActivity::class.java.name, intent.component!!.className)
        assertTrue(home.isFinishing)
        val live = lives().single { it.started }
        assertEquals("Chat", live.title)
        assertEquals("0", live.permission)
        assertTrue(LiveRoutes.get().rooms[live.vid]!!.living)

        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().get()
        assertTrue(streamer.pusherManager.isPushing())
        assertEquals(me.name, CurrentUserHelper.getLivingAnchorName())
        waitUntil { live.heartbeats >= 1 }
        assertEquals(live.vid, LiveStudioDataCache.beforeStartParams()!!.vid)

        streamer.findViewById<View>(R.id.streamer_exit).performClick()
        waitUntil { streamer.isFinishing }
        assertTrue(live.stopped)
        assertFalse(LiveRoutes.get().rooms[live.vid]!!.living)
        assertFalse(streamer.pusherManager.isPushing())
        assertNull(LiveStudioDataCache.beforeStartParams())
        assertNull(CurrentUserHelper.getLivingAnchorName())
    }

    @Test
    fun unfinishedLiveIsResumedInsteadOfStartingANewOne() {
        val state = BackendServer.state()
        // a live that went on when the app died
        val (home0, prepare0) = openPrepare()
        waitUntil { prepare0.requireView().findViewById<View>(R.id.live_start).isEnabled }
        prepare0.requireView().findViewById<View>(R.id.live_start).performClick()
        waitUntil { shadowOf(home0).peekNextStartedActivity() != null }
        val old = lives().single { it.started }
        LiveStudioDataCache.saveStartParams(StreamerParams(old.vid, "p", "play", "push", 0))

        val (home, prepare) = openPrepare()
        waitUntil { prepare.childFragmentManager.fragments.any { it is CustomCenterDialog } }
        val offer = prepare.childFragmentManager.fragments.first { it is CustomCenterDialog } as CustomCenterDialog
        val starts = state.requests("app/live/video/start").size
        (offer.dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val params = shadowOf(home).nextStartedActivity.getSerializableExtra("extra_streamer_params") as StreamerParams
        assertEquals(old.vid, params.vid)
        assertEquals(starts, state.requests("app/live/video/start").size)
    }

    @Test
    fun unverifiedAnchorIsRefusedAndCannotStart() {
        AnchorRoutes.get().unverified.add(me.name)
        val (_, prepare) = openPrepare()
        waitUntil { prepare.childFragmentManager.fragments.any { it is CustomCenterDialog } }
        val refusal = prepare.childFragmentManager.fragments.first { it is CustomCenterDialog } as CustomCenterDialog
        waitUntil { refusal.dialog != null }
        assertFalse(prepare.requireView().findViewById<View>(R.id.live_start).isEnabled)
        assertTrue(lives().isEmpty())
    }

    @Test
    fun heartbeatWatchdogTripsOnlyAfterThirtySilentSeconds() {
        val model = LivingHeartBeatVModel()
        val beat = { com.obtavo.lib_flow_event_bus.postEvent(com.lorvedor.evlivemodule.LivingHeartBeatEvent("v1")) }
        beat()
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        beat()
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS)
        assertNull(model.stateFlow.value)
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        assertEquals(HeartBeatState.LimitReachedState, model.stateFlow.value)
    }
}
