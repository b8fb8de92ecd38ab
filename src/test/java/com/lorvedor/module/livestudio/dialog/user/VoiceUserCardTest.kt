/*
 * Checks that a listener in a voice room can tap an occupied seat, see that guest's user card and
 * follow them. VoiceRoomTestSupport starts the servers and logs the listener in, and the backend
 * seeds three users plus a room with the guest under seat key 2. VoiceRoomWatchActivity then opens
 * on that room. The card is the UserInfoDialog tagged with its class name in the watch fragment's
 * child manager, and the follow is checked both on the card and in the backend's follow set.
 */
package com.lorvedor.module.livestudio.dialog.user

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.obtavo.app_base.BaseApplication
import com.qz.rtcliveboardmodule.activity.watch.VoiceRoomWatchActivity
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport
import com.qz.voiceroomsdk.fragment.VoiceRoomTestSupport.waitUntil
import com.qz.voiceroomsdk.fragment.VoiceRoomWatchFragment
import com.rockingzoo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer

/** User card in a voice room: a listener taps a guest's seat; the bottom-sheet card shows the guest and follows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, instrumentedPackages = ["qjly.msgservice"])
class VoiceUserCardTest {
    @After
    fun stop() = BackendServer.stop()

    @Test
    fun seatTapShowsTheGuestsCardAndFollows() {
        VoiceRoomTestSupport.startServers()
        val state = BackendServer.state()
        val me = state.addUser("13800000051", "Listener")
        val guest = state.addUser("13800000052", "Guest")
        val room = stubserver.backend.VoiceRoutes.get().addRoom(BackendServer.get(), state.addUser("13800000053", "Host"), "Songs")
        // Seat key 2 is shown at adapter position 1 of the seat list, which is the row tapped
        // below.
        room.seats[2] = guest.name
        VoiceRoomTestSupport.logIn(me)
        val app = ApplicationProvider.getApplicationContext<BaseApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val intent = Intent(app, VoiceRoomWatchActivity::class.java).putExtra(VoiceRoomWatchActivity.EXTRA_ROOM_ID, room.vid)
        val activity = Robolectric.buildActivity(VoiceRoomWatchActivity::class.java, intent).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        // The activity must hold exactly one fragment, the watch screen; single() fails otherwise.
        val screen = activity.supportFragmentManager.fragments.single() as VoiceRoomWatchFragment

        val seats = screen.requireView().findViewById<RecyclerView>(com.qz.voiceroomsdk.R.id.rv_seat)
        // The seat row shows the guest's name only after the room's data loads.
        waitUntil { seats.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(com.qz.voiceroomsdk.R.id.tv_name)?.text == "Guest" }
        seats.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A lambda, so each read looks the dialog up again; it yields null until the card is
        // shown.
        val card = { screen.childFragmentManager.findFragmentByTag(UserInfoDialog::class.java.name)?.view }
        waitUntil(30_000) { card()?.findViewById<TextView>(R.id.user_name_tv)?.text == "Guest" }
        val view = card()!!
        // The ID label is ID: followed by the backend user's name.
        assertEquals("ID:${guest.name}", view.findViewById<TextView>(R.id.user_id_tv).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_voice_present).visibility)

        val follow = view.findViewById<TextView>(R.id.user_follow_status_tv)
        follow.performClick()
        waitUntil(30_000) { follow.text.toString() == activity.getString(R.string.followed) }
        // The backend stores the follow under the key follower>followee, and the card's fan count
        // then reads 1.
        assertEquals(true, state.follows.contains(me.name + ">" + guest.name))
        assertEquals("1", view.findViewById<TextView>(R.id.user_fans_tv).text.toString())
    }
}
