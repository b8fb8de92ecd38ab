/*
 * Sets up the stub-backend world for a watched-room test and gives the way into the room. The
 * constructor registers a viewer and binds its session to the network client, then registers an
 * anchor with one live room. It then initialises the message socket and blocks until the socket
 * reports connected, so openRoom can only come after it. openRoom launches the watcher screen as a
 * list page would, by replaying the intent that LiveStudioManager starts.
 */
package com.lorvedor.module.livestudio

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorvilio.cycle.waitUntil
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import network.host.HostUrlResolver
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.enums.IMSocketStatus
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.LiveRoutes

/** The watched-room tests' start: a signed-in viewer, an anchor's live room and the message socket connected. */
internal class WatchedRoomSeed {
    val me: BackendState.User
    val anchor: BackendState.User
    val vid: String

    init {
        val state = BackendServer.state()
        // Phone-like account names are built from a prefix plus nextId, so each seed gets users
        // distinct from earlier tests' users.
        me = state.addUser("1380000" + state.nextId(), "Viewer")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        anchor = state.addUser("1390000" + state.nextId(), "Anchor")
        vid = LiveRoutes.get().addRoom(BackendServer.get(), anchor, "Evening show").vid
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(ApplicationProvider.getApplicationContext<Application>()), false, null)
        waitUntil { MsgSocketClient.instance.getStatus() == IMSocketStatus.CONNECTED }
    }

    /** Opens the room from a list, as the home lists do. */
    fun openRoom(): BaseWatcherActivity {
        val list = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LiveStudioManager.startLiveStudio(list, vid)
        return Robolectric.buildActivity(BaseWatcherActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }
}
