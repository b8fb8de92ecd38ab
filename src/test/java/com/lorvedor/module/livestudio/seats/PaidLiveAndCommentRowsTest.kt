/*
 * Uses WatchedRoomSeed to get a viewer and a room, opens that room as a viewer, and checks two
 * flows. First, a comment and a gift appear in their own rows of the room's comment list. Second,
 * a price raise on a paid live shows a dialog on the watch page that either pays the difference or
 * leaves. Servers start once for the class, and each test gets a fresh seed. Other clients act
 * through post, which sends a raw form to the backend. Assertions read back coins and paid records
 * from the backend.
 */
package com.lorvedor.module.livestudio.seats

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvilio.cycle.waitUntil
import com.lorvedor.module.livestudio.WatchedRoomSeed
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.dialog.InsufficientBalanceDialog
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentGiftItemTextView
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentItemTextView
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.activity.watch.ScrollRtcWatcherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.GiftRoutes
import stubserver.backend.LiveRoutes
import stubserver.backend.SeatsRoutes
import stubserver.socket.SocketServer
import java.net.HttpURLConnection
import java.net.URL

/** A watched room's comment rows and a paid live whose anchor raises the price (pay the difference or leave). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class PaidLiveAndCommentRowsTest {
    /**
     * Servers start once for all tests in the class. Each test's data comes from the
     * WatchedRoomSeed made in seed.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            BackendServer.start()
            SocketServer.start()
        }
    }

    private lateinit var seed: WatchedRoomSeed
    private lateinit var me: BackendState.User
    private lateinit var vid: String

    @Before
    fun seed() {
        // A new seed per test gives each test its own viewer and room id.
        seed = WatchedRoomSeed()
        me = seed.me; vid = seed.vid
    }

    /** Opens the room from a list, as the home lists do, and waits until it listens to the room's channel. */
    private fun openRoom(): BaseWatcherActivity {
        val room = seed.openRoom()
        // Waiting for a subscriber on the channel means pushes sent afterwards, such as gifts or
        // price changes, reach the page.
        waitUntil { SocketServer.get().subscribers(LiveRoutes.channel(vid)) > 0 }
        return room
    }

    /**
     * The room's first watch page, which owns the comment input and the price dialog.
     */
    private fun page(room: BaseWatcherActivity) = room.supportFragmentManager.fragments.filterIsInstance<ScrollRtcWatcherFragment>().first()

    @Test
    fun commentAndGiftOfTheRoomShowInTheirRows() {
        val room = openRoom()
        room.findViewById<View>(LiveStudioIds.live_studio_comment_entry).performClick()
        // Runs the click's queued work, so the input dialog is added before it is looked up by
        // TAG.
        shadowOf(Looper.getMainLooper()).idle()
        val input = page(room).childFragmentManager.findFragmentByTag(CommendInputDialogFragment.TAG) as DialogFragment
        input.dialog!!.findViewById<EditText>(LiveStudioIds.et_comment).setText("hello room")
        input.dialog!!.findViewById<View>(LiveStudioIds.tv_send).performClick()
        // another viewer sends the anchor two cars
        val giver = BackendServer.state().addUser("1370000" + BackendServer.state().nextId(), "Giver").apply { coins = 100 }
        // The Car costs 10, so two cost 20 and leave the giver 80 of 100.
        GiftRoutes.get().addGift(9001, "Car", 10, 1, 1)
        val list = room.findViewById<LiveStudioCommentListView>(LiveStudioIds.list_view)
        // The gift is sent only after the own comment shows, so the comment takes row 0 and the
        // gift row 1.
        waitUntil { list.getComments().isNotEmpty() }
        // sessionid makes this send count as the giver's.
        post("app/gift/send", "sessionid=${BackendServer.state().openSession(giver)}&vid=$vid&giftid=9001&number=2")

        waitUntil { list.getComments().size == 2 }
        // The lambdas re-read the rows on every poll. null means a row is not yet of the expected
        // type.
        val comment = { (list.getChildAt(0) as? LiveStudioCommentItemTextView)?.findViewById<TextView>(LiveStudioIds.tv_comment)?.text?.toString() }
        val gift = { (list.getChildAt(1) as? LiveStudioCommentGiftItemTextView)?.text?.toString() }
        waitUntil { comment()?.contains("hello room") == true && gift() != null && gift()!!.isNotEmpty() }
        // The comment row must also carry the sender's name, expected to contain Viewer.
        assertTrue(comment()!!, comment()!!.contains("Viewer"))
        // The gift row is expected to show the giver's name and the x2 count.
        assertEquals("Giver 送出x2", gift())
        assertEquals(80L, giver.coins)
    }

    @Test
    fun raisedPriceIsPaidFromTheCoinsAndTheRoomGoesOn() {
        me.coins = 50
        val room = openRoom()
        // Raises room's price to 30. The page is expected to answer with its price dialog.
        SeatsRoutes.get().modifyPrice(BackendServer.state(), vid, 30)
        waitUntil { page(room).dialog?.isShowing == true }
        val dialog = page(room).dialog!!
        assertTrue(dialog.findViewById<TextView>(LiveStudioIds.price_text).text.contains("30"))

        dialog.findViewById<View>(LiveStudioIds.price_pay).performClick()
        waitUntil { !dialog.isShowing }
        assertTrue(dialog.paid)
        // Payments are keyed by user name and vid joined with '>'. 50 − 30 leaves 20 coins.
        assertEquals(30L, SeatsRoutes.get().paid[me.name + ">" + vid])
        assertEquals(20L, me.coins)
        assertFalse(room.isFinishing)
    }

    @Test
    fun notEnoughCoinsIsRefusedAndClosingLeavesTheRoom() {
        // 5 coins is below the 30 price.
        me.coins = 5
        val room = openRoom()
        SeatsRoutes.get().modifyPrice(BackendServer.state(), vid, 30)
        waitUntil { page(room).dialog?.isShowing == true }
        val dialog = page(room).dialog!!

        dialog.findViewById<View>(LiveStudioIds.price_pay).performClick()
        // A refusal opens InsufficientBalanceDialog. The price dialog stays open and nothing is
        // charged or recorded.
        waitUntil { ShadowDialog.getLatestDialog() is InsufficientBalanceDialog }
        assertTrue(dialog.isShowing)
        assertFalse(dialog.paid)
        assertNull(SeatsRoutes.get().paid[me.name + ">" + vid])
        assertEquals(5L, me.coins)

        dialog.findViewById<View>(LiveStudioIds.price_close).performClick()
        // Closing the price dialog without paying finishes the watcher activity.
        assertTrue(room.isFinishing)
    }

    private fun post(path: String, form: String) {
        // Trimming the trailing '/' and adding one gives exactly one slash between the base URL
        // and path, whether or not url() ends with one.
        val c = URL(BackendServer.get().url().trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { it.write(form.toByteArray()) }
        // Reading responseCode sends the request and waits for the reply. Any non-200 fails the
        // test.
        assertEquals(200, c.responseCode)
        c.disconnect()
    }
}
