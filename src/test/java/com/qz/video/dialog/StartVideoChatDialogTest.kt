/*
 * Each test starts the stub backend with a caller holding 100 coins and an anchor priced at 30,
 * logs the caller in and opens StartVideoChatDialog on a fresh activity through showSheet. The
 * tests then tap the sheet's confirm button and follow what it leads to. That is either a started
 * NewLiveWaitingCallActivity with the backend's call records, a toast with nothing started, or a
 * SoloNotAllowedTicketDialog asked first. callAndExpectRefusal builds the waiting screen from the
 * sheet's intent and expects it to finish with a given toast.
 */
package com.qz.video.dialog

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorvilio.cycle.waitUntil
import com.qz.video.activity.version_new.NewLiveWaitingCallActivity
import com.rockingzoo.R
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.SoloEntity
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.backend.BackendServer
import stubserver.backend.ScreensRoutes
import stubserver.backend.SocialRoutes
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.postAs

/** The "start a video chat" sheet of an anchor, and the call it places. */
@RunWith(RobolectricTestRunner::class)
class StartVideoChatDialogTest {
    /**
     * Assigned in start, so entity() works only after start has run.
     */
    private lateinit var anchor: String

    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000041", "Caller").apply { coins = 100 }
        anchor = state.addUser("13800000042", "Anchor").name
        SocialRoutes.current.soloPrices[anchor] = 30
        AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name; nickname = me.nickname })
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * The defaults give the idle case with status 1 and acceptTicket 1; tests override status to 2
     * for the busy case or acceptTicket to 0 for an anchor who takes no tickets.
     */
    private fun entity(status: Int = 1, acceptTicket: Int = 1) = SoloEntity().apply {
        name = anchor; nickname = "Anchor"; price = 30; this.status = status; this.acceptTicket = acceptTicket; signature = "happy"
    }

    private fun showSheet(e: SoloEntity): Pair<AppCompatActivity, View> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        StartVideoChatDialog.show(host.supportFragmentManager, e)
        // show() may add the dialog only once the main looper runs, so the helper polls until a
        // fragment exists and then expects it to be the only one.
        waitUntil { host.supportFragmentManager.fragments.isNotEmpty() }
        val dialog = host.supportFragmentManager.fragments.single() as StartVideoChatDialog
        return host to dialog.requireView()
    }

    @Test
    fun confirmingPlacesTheCallAndWaitsForTheAnchor() {
        val (host, sheet) = showSheet(entity())
        assertEquals("Anchor", sheet.findViewById<TextView>(R.id.tv_nick_name).text.toString())
        assertEquals("30", sheet.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("空闲", sheet.findViewById<TextView>(R.id.tv_video_chat_status).text.toString())
        assertEquals("今日心情：happy", sheet.findViewById<TextView>(R.id.tv_mood_description).text.toString())

        sheet.findViewById<View>(R.id.tv_confirm).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(NewLiveWaitingCallActivity::class.java.name, intent.component!!.className)
        // The ticket box is left unticked here, and the intent carries acceptTicket "0".
        assertEquals("0", intent.getStringExtra("acceptTicket"))

        val waiting = Robolectric.buildActivity(NewLiveWaitingCallActivity::class.java, intent).setup().get()
        val status = waiting.findViewById<TextView>(R.id.tv_video_chat_status)
        // The waiting screen places the call itself; once its status reads the waiting text with
        // the anchor's nickname, the backend must hold one ml/user/call naming the anchor and one
        // call record priced at 30.
        waitUntil { status.text.toString() == waiting.getString(R.string.solo_waiting_answer, "Anchor") }
        val call = BackendServer.state().requests("ml/user/call").single()
        assertEquals(anchor, call.params["name"])
        val placed = ScreensRoutes.current.calls.values.single()
        assertEquals(30, placed["price"])
    }

    @Test
    fun busyAnchorRefusesAndATicketTheAnchorDoesNotTakeAsksFirst() {
        val (busyHost, busy) = showSheet(entity(status = 2))
        assertEquals("忙碌", busy.findViewById<TextView>(R.id.tv_video_chat_status).text.toString())
        busy.findViewById<View>(R.id.tv_confirm).performClick()
        // A busy anchor stops the call at the sheet: a toast is shown and no activity is started.
        assertEquals("对方忙碌中，请稍后再试...", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(busyHost).nextStartedActivity)

        val (host, sheet) = showSheet(entity(acceptTicket = 0))
        // Ticking the box for an anchor with acceptTicket 0 raises SoloNotAllowedTicketDialog
        // instead of starting the call; confirming it starts the call with acceptTicket "0" and
        // leaves the box unticked.
        sheet.findViewById<CheckBox>(R.id.check_ticket).isChecked = true
        sheet.findViewById<View>(R.id.tv_confirm).performClick()
        assertNull(shadowOf(host).nextStartedActivity)
        waitUntil { host.supportFragmentManager.fragments.any { it is com.lorvedor.module.livestudio.dialog.SoloNotAllowedTicketDialog } }
        val ask = host.supportFragmentManager.fragments.first { it is com.lorvedor.module.livestudio.dialog.SoloNotAllowedTicketDialog }
        ask.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals("0", intent.getStringExtra("acceptTicket"))
        assertTrue(!sheet.findViewById<CheckBox>(R.id.check_ticket).isChecked)
    }

    private fun callAndExpectRefusal(reason: String) {
        val (host, sheet) = showSheet(entity())
        sheet.findViewById<View>(R.id.tv_confirm).performClick()
        val waiting = Robolectric.buildActivity(NewLiveWaitingCallActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The refusal comes from the backend after the waiting screen is set up, so the helper
        // polls until the screen finishes and only then reads the latest toast.
        waitUntil { waiting.isFinishing }
        assertEquals(reason, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anAnchorInAnotherCallOrACallerWhoCannotPayOneMinuteIsRefused() {
        // another user's call with the anchor was accepted and runs
        val state = BackendServer.state()
        val other = state.addUser("13800000043", "Other").apply { coins = 100 }
        // postAs sends requests as other users: the other user calls the anchor and the anchor
        // accepts, leaving one running call.
        postAs(other, "ml/user/call", "name" to anchor)
        postAs(state.users[anchor]!!, "ml/anchor/accept", "userName" to other.name, "accept" to "true")
        callAndExpectRefusal("the anchor is busy")

        // once that call ends the anchor is free again, but one minute costs more than the caller has
        postAs(other, "ml/stop", "mlId" to ScreensRoutes.current.calls.keys.single())
        state.users.values.first { it.nickname == "Caller" }.coins = 10
        callAndExpectRefusal("not enough coins")
        // Neither refused attempt leaves a new call record behind, so only the stopped call
        // remains.
        assertEquals(1, ScreensRoutes.current.calls.size)
    }
}
