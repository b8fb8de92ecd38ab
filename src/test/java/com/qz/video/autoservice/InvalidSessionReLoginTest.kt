/*
 * Opens the home shell with a user logged in against the stub backend, then removes that user's
 * session on the backend and makes one gateway call through a ResponseObserver. Afterwards it
 * polls the application's started activities until EntranceLoginActivity appears. It then checks
 * that the local login and session id were cleared and that the home activity is finishing.
 */
package com.qz.video.autoservice

import android.os.Looper
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.mvp.activity.user.EntranceLoginActivity
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import network.host.NetworkFacade
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.backend.BackendServer

/** "-10" from the backend while the home shell is shown leads back to the login screen. */
@RunWith(RobolectricTestRunner::class)
class InvalidSessionReLoginTest {
    @Before fun start() { BackendServer.start() }
    @After fun stop() { BackendServer.stop() }

    @Test
    fun invalidSessionOnHomeShellOpensLoginAndClearsLocalLogin() {
        val state = BackendServer.state()
        val me = state.addUser("13800000002", "Home")
        val sid = state.openSession(me)
        AppLocalConfig.login(me.name, sid, UserInfoEntity().apply { name = me.name; nickname = me.nickname })
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Idling lets the home's start-up work run before the session is removed.
        shadowOf(Looper.getMainLooper()).idle()

        // the server ends the session; the next call of the app (through its response observer) is answered "-10"
        state.sessions.remove(sid)
        // blockingSubscribe runs the call on the test thread; onSuccess is left empty because the
        // reaction to "-10" is expected from ResponseObserver itself, not from this subclass.
        NetworkFacade.getGatewayService().create(UserModel.Api::class.java)
            .getSimpleUserInfo(hashMapOf("sessionid" to sid, "name" to me.name))
            .blockingSubscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                override fun onSuccess(t: UserInfoEntity?) {}
            })
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        val end = System.currentTimeMillis() + 30_000
        // nextStartedActivity takes one entry off the queue per read, so the loop keeps reading
        // until the login screen shows up, idling the main looper between reads so posted work can
        // start it, and fails after 30 seconds.
        while (next?.component?.className != EntranceLoginActivity::class.java.name) {
            check(System.currentTimeMillis() < end) { "login screen not opened" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            next = app.nextStartedActivity
        }
        assertFalse(AppLocalConfig.isLoggedIn())
        assertEquals("", AppLocalConfig.getSessionId())
        // One more idle lets the home's finish run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }
}
