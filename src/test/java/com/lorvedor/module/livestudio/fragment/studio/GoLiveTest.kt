/*
 * Tests the anchor's go-live flow under Robolectric against the stub backend. seed starts the
 * backend, adds an anchor and binds the app's network client to that anchor's session. It also
 * sets up the permissions manager and grants the Bluetooth permissions. openPrepare hosts the
 * prepare fragment in a bare activity, and lives() reads the backend's record of this anchor's
 * lives. The tests follow prepare → start request → streamer screen → heartbeat → exit; the
 * pickers reached through startActivityForResult; resuming a live cached in LiveStudioDataCache;
 * refusing an unverified anchor; and the heartbeat watchdog's timing on the main looper.
 */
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
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.qz.video.activity.CoverWallDialogActivity
import com.qz.video.activity.LiveTopicSetActivity
import stubserver.backend.CoverWallRoutes
import com.qz.video.activity.VideoLimitSetListActivity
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import stubserver.backend.AnchorRoutes
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.LiveRoutes
import java.util.concurrent.TimeUnit

/** Go live: the prepare screen starts a live, the streamer screen pushes it and beats, and stops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GoLiveTest {
    /**
     * Created anew in seed for each test; lives() filters on this user's name.
     */
    private lateinit var me: BackendState.User

    @Before
    fun seed() {
        BackendServer.start()
        val state = BackendServer.state()
        me = state.addUser("1380000" + state.nextId(), "Anchor")
        // From here on, the app's own requests to the backend are made as this anchor.
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The manager is set up and the Bluetooth permissions are granted in advance, so checks
        // for them pass without a prompt.
        XPermissionsManager.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT)
    }

    /** Opens the prepare screen over a screen, as the home page's "go live" does. */
    private fun openPrepare(): Pair<FragmentActivity, LivePrepareFragment> {
        // A bare FragmentActivity hosts the fragment; the tests inspect the activities it starts
        // and whether it finishes.
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prepare = LivePrepareFragment.create()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, prepare).commitNow()
        return home to prepare
    }

    /**
     * Only lives whose anchor is this test's user are returned, so lives held by other users are
     * ignored.
     */
    private fun lives() = AnchorRoutes.get().lives.values.filter { it.anchor == me.name }

    @Test
    fun prepareStartLiveBeatAndStop() {
        val (home, prepare) = openPrepare()
        val start = prepare.requireView().findViewById<TextView>(R.id.live_start)
        // Start is clicked only once it is enabled and the topic shows its default "Chat", so the
        // click never comes before the screen has loaded.
        waitUntil { start.isEnabled }
        waitUntil { prepare.requireView().findViewById<TextView>(R.id.live_prepare_topic).text == "Chat" }
        start.performClick()

        // Starting is asynchronous. peekNextStartedActivity waits without consuming the intent;
        // nextStartedActivity then takes it.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(StreamerActivity::class.java.name, intent.component!!.className)
        // The prepare screen's host finishes once it has launched the streamer.
        assertTrue(home.isFinishing)
        // single() fails unless exactly one of this anchor's lives has started.
        val live = lives().single { it.started }
        assertEquals("Chat", live.title)
        // No one was picked on the who-can-watch page, so the live is sent with permission "0".
        assertEquals("0", live.permission)
        assertTrue(LiveRoutes.get().rooms[live.vid]!!.living)

        // The streamer screen is built from the same intent the prepare screen sent, so it gets
        // the same parameters.
        val streamer = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup().get()
        assertTrue(streamer.pusherManager.isPushing())
        assertEquals(me.name, CurrentUserHelper.getLivingAnchorName())
        // Waits until the backend has recorded at least one heartbeat for this live.
        waitUntil { live.heartbeats >= 1 }
        assertEquals(live.vid, LiveStudioDataCache.beforeStartParams()!!.vid)

        // Exit undoes each part of the start: the backend marks the live stopped and the room not
        // living, the pusher stops, and both the cached params and the living anchor's name are
        // cleared.
        streamer.findViewById<View>(R.id.streamer_exit).performClick()
        waitUntil { streamer.isFinishing }
        assertTrue(live.stopped)
        assertFalse(LiveRoutes.get().rooms[live.vid]!!.living)
        assertFalse(streamer.pusherManager.isPushing())
        assertNull(LiveStudioDataCache.beforeStartParams())
        assertNull(CurrentUserHelper.getLivingAnchorName())
    }

    /** The prepare screen's routes: topic, who may watch and cover are picked on their pages; the live starts private. */
    @Test
    fun topicWhoCanWatchAndCoverArePickedOnTheirPagesBeforeStarting() {
        val (home, prepare) = openPrepare()
        val view = prepare.requireView()
        val start = view.findViewById<TextView>(R.id.live_start)
        val topic = view.findViewById<TextView>(R.id.live_prepare_topic)
        waitUntil { start.isEnabled && topic.text == "Chat" }

        topic.performClick()
        // Robolectric does not send results back by itself. Each picker is built from the captured
        // intent, and its result is passed back to home with receiveResult.
        val topicCall = shadowOf(home).nextStartedActivityForResult
        assertEquals(LiveTopicSetActivity::class.java.name, topicCall.intent.component!!.className)
        val topics = Robolectric.buildActivity(LiveTopicSetActivity::class.java, topicCall.intent).setup().get()
        // performItemClick at position 1 picks the second topic, and the prepare screen then shows
        // "Music".
        topics.findViewById<android.widget.ListView>(com.rockingzoo.R.id.lv_live_topics).performItemClick(null, 1, 1)
        shadowOf(home).receiveResult(topicCall.intent, shadowOf(topics).resultCode, shadowOf(topics).resultIntent)
        assertEquals("Music", topic.text.toString())

        view.findViewById<View>(R.id.live_limit).performClick()
        val limitCall = shadowOf(home).nextStartedActivityForResult
        assertEquals(VideoLimitSetListActivity::class.java.name, limitCall.intent.component!!.className)
        val limits = Robolectric.buildActivity(VideoLimitSetListActivity::class.java, limitCall.intent).setup().get()
        // The radio group is found as the fourth child (index 3) of the parent of the page title's
        // text.
        val options = (limits.findViewById<TextView>(com.rockingzoo.R.id.screens_page_text).parent as ViewGroup).getChildAt(3) as RadioGroup
        assertEquals(listOf("Public", "Private", "Paid"), (0 until options.childCount).map { (options.getChildAt(it) as RadioButton).text.toString() })
        // a price beyond the number the app sends is refused with the hint
        (options.getChildAt(2) as RadioButton).isChecked = true
        limits.findViewById<TextView>(com.rockingzoo.R.id.et_video_limit_money).text = "12345678901"
        limits.findViewById<View>(com.rockingzoo.R.id.tv_title_fun).performClick()
        // The refusal is shown as a toast holding the hint string, and the screen stays open, so
        // no result is returned.
        assertEquals(limits.getString(com.rockingzoo.R.string.video_limit_money_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(limits.isFinishing)
        (options.getChildAt(1) as RadioButton).isChecked = true
        // With Private checked, confirming closes the page with a result that the test passes back
        // to home.
        limits.findViewById<View>(com.rockingzoo.R.id.tv_title_fun).performClick()
        shadowOf(home).receiveResult(limitCall.intent, shadowOf(limits).resultCode, shadowOf(limits).resultIntent)

        val covers = CoverWallRoutes.get()
        // Two covers are added: one under review (false) and one approved (true).
        covers.addCover(BackendServer.state(), me.name, "http://127.0.0.1/review.jpg", false)
        covers.addCover(BackendServer.state(), me.name, "http://127.0.0.1/approved.jpg", true)
        view.findViewById<View>(R.id.live_cover).performClick()
        val coverCall = shadowOf(home).nextStartedActivityForResult
        assertEquals(CoverWallDialogActivity::class.java.name, coverCall.intent.component!!.className)
        val wall = Robolectric.buildActivity(CoverWallDialogActivity::class.java, coverCall.intent).setup().get()
        val grid = wall.findViewById<RecyclerView>(com.rockingzoo.R.id.rv_cover_wall)
        waitUntil { grid.adapter!!.itemCount == 1 } // only approved covers
        // A measure and layout pass makes the RecyclerView create its view holders; without it,
        // findViewHolderForAdapterPosition finds none.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1000)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        wall.findViewById<View>(com.rockingzoo.R.id.tv_title_fun).performClick()
        // The wall returns the chosen cover's address under the "url" extra.
        assertEquals("http://127.0.0.1/approved.jpg", shadowOf(wall).resultIntent.getStringExtra("url"))

        start.performClick()
        waitUntil { lives().any { it.started } }
        val live = lives().single { it.started }
        // Picking Private earlier makes the start request carry permission "2".
        assertEquals("2", live.permission)
    }

    @Test
    fun unfinishedLiveIsResumedInsteadOfStartingANewOne() {
        val state = BackendServer.state()
        // a live that went on when the app died
        val (home0, prepare0) = openPrepare()
        waitUntil { prepare0.requireView().findViewById<View>(R.id.live_start).isEnabled }
        prepare0.requireView().findViewById<View>(R.id.live_start).performClick()
        // taken off the started list, so that the wait below sees the resumed live's screen
        waitUntil { shadowOf(home0).nextStartedActivity != null }
        val old = lives().single { it.started }
        // The saved params carry the old live's vid; only the vid is checked later.
        LiveStudioDataCache.saveStartParams(StreamerParams(old.vid, "p", "play", "push", 0))

        val (home, prepare) = openPrepare()
        // The second prepare screen finds the cached params and shows its dialog in its child
        // fragment manager.
        waitUntil { prepare.childFragmentManager.fragments.any { it is CustomCenterDialog } }
        val offer = prepare.childFragmentManager.fragments.first { it is CustomCenterDialog } as CustomCenterDialog
        // The start requests are counted before confirming, to prove that resuming does not send
        // another one.
        val starts = state.requests("app/live/video/start").size
        (offer.dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming opens the streamer with the cached StreamerParams, so the old vid is reused.
        waitUntil { shadowOf(home).peekNextStartedActivity() != null }
        val params = shadowOf(home).nextStartedActivity.getSerializableExtra("extra_streamer_params") as StreamerParams
        assertEquals(old.vid, params.vid)
        assertEquals(starts, state.requests("app/live/video/start").size)
    }

    @Test
    fun unverifiedAnchorIsRefusedAndCannotStart() {
        // The backend treats this anchor as unverified from now on.
        AnchorRoutes.get().unverified.add(me.name)
        val (_, prepare) = openPrepare()
        waitUntil { prepare.childFragmentManager.fragments.any { it is CustomCenterDialog } }
        val refusal = prepare.childFragmentManager.fragments.first { it is CustomCenterDialog } as CustomCenterDialog
        // Waits until the dialog has actually been shown, not just added.
        waitUntil { refusal.dialog != null }
        assertFalse(prepare.requireView().findViewById<View>(R.id.live_start).isEnabled)
        // The refusal leaves the start button disabled, and the backend records no live for this
        // anchor.
        assertTrue(lives().isEmpty())
    }

    @Test
    fun heartbeatWatchdogTripsOnlyAfterThirtySilentSeconds() {
        // The model is built on its own, without an activity; its state starts as null.
        val model = LivingHeartBeatVModel()
        // Each beat posts a LivingHeartBeatEvent for vid "v1" on the flow event bus.
        val beat = { com.obtavo.lib_flow_event_bus.postEvent(com.lorvedor.evlivemodule.LivingHeartBeatEvent("v1")) }
        beat()
        // The first 20-second gap is shorter than the limit, and the second beat restarts the
        // count.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        beat()
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS)
        // 25 silent seconds after the last beat are not enough to trip the watchdog.
        assertNull(model.stateFlow.value)
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        // After 32 silent seconds the state becomes LimitReachedState, so the limit lies between
        // 25 and 32 seconds.
        assertEquals(HeartBeatState.LimitReachedState, model.stateFlow.value)
    }
}
