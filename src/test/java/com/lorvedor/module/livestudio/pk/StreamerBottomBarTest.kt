/*
 * Opens anchor A's StreamerActivity against the stub backend and drives the bottom bar as a user
 * would. It uses the comment editor and the "more" dialog, picking grid entries by their label
 * text. openStreamer starts the backend, binds the anchor's session, adds a room and waits for the
 * bottom menu to load. stop destroys the activity and stops the backend. Effects are checked in
 * the backend's request log, in the dialogs that open, and in the pusher manager's flags.
 */
package com.lorvedor.module.livestudio.pk

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.waitUntil
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.module.livestudio.LiveStudioIds
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.obtavo.app_base.BaseApplication
import com.talteren.network.AppResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.LiveRoutes

/** The streamer's bottom bar in the anchor's own room: comment, "more" menu (letters, red packet, mute, mirror). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class StreamerBottomBarTest {
    /**
     * Kept so stop can destroy the activity; null if a test failed before building it.
     */
    private var controller: ActivityController<StreamerActivity>? = null

    @After
    fun stop() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        BackendServer.stop()
    }

    private fun openStreamer(): StreamerActivity {
        // Started inside each test rather than once per class, and stopped again in stop.
        BackendServer.start()
        val state = BackendServer.state()
        val anchor = state.addUser("1390000" + state.nextId(), "Anchor")
        // Binding the anchor's session makes the app's requests act as the room's own anchor,
        // which is why the gift button is hidden.
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(anchor), anchor.name)
        val room = LiveRoutes.get().addRoom(BackendServer.get(), anchor, "Show")
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), StreamerActivity::class.java)
            .putExtra("extra_streamer_params", StreamerParams(room.vid, "s", "play", "rtmp://push/" + room.vid, 0))
        controller = Robolectric.buildActivity(StreamerActivity::class.java, intent).setup()
        waitUntil { AppResources.getBottomMenu() != null } // the bar loads the rooms' menus once
        return controller!!.get()
    }

    /**
     * Waits until a fragment of the type is added, then returns it. single() fails if two are
     * present, for example when an earlier dialog was never dismissed.
     */
    private fun <T : DialogFragment> shown(streamer: StreamerActivity, type: Class<T>): T {
        waitUntil { streamer.supportFragmentManager.fragments.any { type.isInstance(it) && it.isAdded } }
        return streamer.supportFragmentManager.fragments.filterIsInstance(type).single()
    }

    /** Opens "more" and taps its entry [name]. */
    private fun more(streamer: StreamerActivity, name: String) {
        streamer.findViewById<LiveStudioBottomBar>(LiveStudioIds.live_studio_bottom_bar).moreButton.performClick()
        val grid = shown(streamer, MoreActionAnchorDialog::class.java).requireView().findViewById<RecyclerView>(LiveStudioIds.recycler_view)
        // The grid is measured and laid out by hand so its entry views exist as children before
        // they are searched by label.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, grid.measuredHeight)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.findViewById<TextView>(LiveStudioIds.tv_menu_name).text == name }.performClick()
        // Waits for the menu to close, so the next shown() cannot return the old dialog.
        waitUntil { streamer.supportFragmentManager.fragments.none { it is MoreActionAnchorDialog } }
    }

    @Test
    fun barCommentsAndMoreMenuActOnTheLive() {
        val streamer = openStreamer()
        val bar = streamer.findViewById<LiveStudioBottomBar>(LiveStudioIds.live_studio_bottom_bar)
        assertEquals(View.GONE, bar.giftButton.visibility) // no gifts to the own room

        bar.editorView.performClick()
        val input = shown(streamer, CommendInputDialogFragment::class.java)
        // The input's fields live in the fragment's dialog, so they are looked up there.
        input.dialog!!.findViewById<EditText>(LiveStudioIds.et_comment).setText("welcome")
        input.dialog!!.findViewById<View>(LiveStudioIds.tv_send).performClick()
        waitUntil { BackendServer.state().requests("app/video/comment/send").isNotEmpty() }
        // single() also checks that the comment was sent exactly once.
        assertEquals("welcome", BackendServer.state().requests("app/video/comment/send").single().param("content"))

        more(streamer, "Letters")
        // Each dialog is dismissed so the next more() call works on a clean stack.
        shown(streamer, ChatMessageDialog::class.java).dismissAllowingStateLoss()
        more(streamer, "Red packet")
        shown(streamer, PublishRedPackDialog::class.java).dismissAllowingStateLoss()
    }

    @Test
    fun muteAndMirrorEntriesToggleThePush() {
        val streamer = openStreamer()
        // The first tap mutes the pusher's microphone; later the second tap unmutes it.
        more(streamer, "Mute")
        assertTrue(streamer.pusherManager.micMuted)
        // Mirror toggles the pusher's mirrored flag the same way.
        more(streamer, "Mirror")
        assertTrue(streamer.pusherManager.mirrored)
        // the menu shows the current state, so the next tap turns each back
        more(streamer, "Mute")
        assertFalse(streamer.pusherManager.micMuted)
        more(streamer, "Mirror")
        assertFalse(streamer.pusherManager.mirrored)
    }
}
