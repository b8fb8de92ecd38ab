/*
 * The tests check three stores: a daily check answers true on the first call and false on an
 * immediate second call, manager rights are resolved from a saved cloud-manager list, and click
 * points wait until the hundredth and are then sent as one batch. start seeds a user and binds its
 * session, so the batch upload reaches the stub backend as that user.
 */
package com.talteren.bridge.utils

import android.os.Looper
import com.google.gson.JsonParser
import com.obtavo.app_base.BaseApplication
import com.talteren.network.AppConfig
import com.talteren.network.RightsManagement
import com.talteren.network.bean.cloud.CloudRoomManagerEntity
import network.host.NetworkFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer

/** I2: the local stores' rules — once-a-day checks, manager rights and the batching of analytics points. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LocalStoresTest {
    @Before
    fun start() {
        BackendServer.start()
        val user = BackendServer.state().addUser("13800000009", "Tester")
        NetworkFacade.bindSession(BackendServer.state().openSession(user), user.name)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    @Test
    fun dailyPromptsShowOncePerDay() {
        // A second call on the same day returns false, and each prompt keeps its own record: using
        // the VIP check twice leaves the back-home check still true.
        assertTrue(AppLocalConfig.shouldShowVipGuideDialog())
        assertFalse(AppLocalConfig.shouldShowVipGuideDialog())
        assertTrue(AppLocalConfig.shouldShowBackHomeAward())
        assertFalse(AppLocalConfig.shouldShowBackHomeAward())
    }

    @Test
    fun managerRightsComeFromAnyOfTheManagersRoles() {
        // One manager entry for "u1" with two roles, SPEAKER listed before GUILD_ADMIN.
        AppConfig.saveCloudManagerList(listOf(CloudRoomManagerEntity("male", 1, "", "u1", "One", false, true,
            arrayListOf("SPEAKER", "GUILD_ADMIN"))))
        // GUILD_ADMIN is chosen even though SPEAKER comes first in the role list.
        assertEquals(RightsManagement.GUILD_ADMIN, AppConfig.resolveRightsManagement("u1", false))
        // A user not in the saved list resolves to ORDINARY_USER.
        assertEquals(RightsManagement.ORDINARY_USER, AppConfig.resolveRightsManagement("u2", false))
    }

    @Test
    fun clickPointsAreUploadedInBatchesOfAHundred() {
        // 99 points stay below the batch size, so no upload has been made yet.
        repeat(99) { BuriedPointCache.recordClickPoint(7) }
        assertTrue(BackendServer.state().requests("app-core/statistics/function/click").isEmpty())
        // The hundredth point triggers the upload.
        BuriedPointCache.recordClickPoint(8)
        val end = System.currentTimeMillis() + 30_000
        // The upload runs off the test thread, so the test polls real time with a 30-second cap
        // instead of only idling the looper.
        while (BackendServer.state().requests("app-core/statistics/function/click").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        // Idling lets main-thread work posted around the upload run before the request is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one batch for the 100 points.
        val batch = BackendServer.state().requests("app-core/statistics/function/click").single()
        // The points parameter is a JSON array sent as a string.
        val points = JsonParser.parseString(batch.param("points")).asJsonArray
        assertEquals(100, points.size())
        // Order is kept: the one point recorded with 8 is last, at index 99.
        assertEquals(8, points[99].asJsonObject["position"].asInt)
    }
}
