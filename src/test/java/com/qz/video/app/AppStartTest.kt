package com.qz.video.app

import com.dorvilio.cycle.waitUntil
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.activity_new.BaseSplashActivity
import com.qz.video.autoservice.DefaultHostDomainImpl
import com.qz.video.fragment.version_new.EntertainmentFragment
import com.qz.video.fragment.version_new.HotVideoFragment
import com.qz.video.fragment.version_new.MainPageFragment
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.host.config.HostConfigProvider
import com.talteren.network.response.UserInfoEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import com.google.gson.Gson
import stubserver.backend.AccountRoutes
import stubserver.backend.BackendServer
import stubserver.backend.StartRoutes
import android.widget.TextView
import com.rockingzoo.R
import stubserver.socket.SocketServer

/** The app starts from its launcher and reaches the home shell (or the login screen without a session). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStartTest {
    @Before
    fun start() {
        if (BackendServer.get() == null) BackendServer.start() // a restarted app started it with its stored session
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    private fun launch(): BaseSplashActivity {
        val app = ApplicationProvider.getApplicationContext<YZBApplication>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(BaseSplashActivity::class.java.name, launcher.component!!.className)
        return Robolectric.buildActivity(BaseSplashActivity::class.java, launcher).setup().get()
    }

    @Test
    // own sandbox (own package list): a process of its own, with a socket client that starts fresh
    @Config(application = RestartedApplication::class, instrumentedPackages = ["qjly.msgservice"])
    fun launcherWithStoredSessionReachesHomeShell() {
        // the manifest's Application ran its start
        assertTrue(RuntimeEnvironment.getApplication() is YZBApplication)
        assertTrue(HostConfigProvider.getHostConfig() is DefaultHostDomainImpl)
        assertNotNull(YZBApplication.getDaoSession())
        val state = BackendServer.state()
        val me = state.userByPhone("13800000001")!!

        val splash = launch()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeTabActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // the user an earlier run logged in: the start opened the user's IM channel again (also
        // when the splash's start-up restarted the socket client while it fetched its config)
        waitUntil { SocketServer.get().subscribers("IM-${me.name}") > 0 }

        val home = Robolectric.buildActivity(HomeTabActivity::class.java, next).setup().get()
        val bottom = home.mBinding.llBottom
        assertEquals(6, bottom.childCount)
        assertTrue(bottom.getChildAt(0).isSelected)
        assertEquals(View.VISIBLE, bottom.visibility)
        assertEquals(0, home.mBinding.viewPager.currentItem)
        assertTrue(home.supportFragmentManager.fragments.any { it is EntertainmentFragment })
        // the shell checked the app version with the backend at start
        waitUntil { state.requests("app/general/app/update").isNotEmpty() }
        // the start with a stored session ran the post-login start-up (configuration) and the home
        // loaded the resources and the user's start settings
        waitUntil { listOf("app/config", "app/resources/list", "app/user/initial/check").all { state.requests(it).isNotEmpty() } }
        // and signed the user in for the day: the hint shows the points won
        val reward = home.mBinding.layoutAutoSignSuccess.findViewById<TextView>(R.id.tvRewardAcceptValue)
        waitUntil { reward.text.toString() == "+10经验值" }
        assertEquals(1, StartRoutes.get().signDays[me.name]!!.size)
        System.getProperty("screenshot")?.let { screenshot(home.window.decorView, File(it)) }

        // the home's live page has the hot list the backend's tab configuration names
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().single().selectMainPage()
        waitUntil { livePages(home).any { it is HotVideoFragment } }
        assertTrue(state.requests("app/home/tab/config").isNotEmpty())

        // tapping "messages" (tab 4, after the go-live button) shows page 3
        bottom.getChildAt(4).performClick()
        assertEquals(3, home.mBinding.viewPager.currentItem)
        assertTrue(bottom.getChildAt(4).isSelected)
    }

    private fun livePages(home: HomeTabActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().single().childFragmentManager
            .fragments.filterIsInstance<MainPageFragment>().firstOrNull()?.childFragmentManager?.fragments.orEmpty()

    /** The README's start command: `-Dscreenshot=path` saves the screen the start reached. */
    private fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launcherWithoutSessionOpensLogin() {
        val splash = launch()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(BaseSplashActivity.LOGIN_ACTIVITY, next.component!!.className)
    }
}

/**
 * The app started again after an earlier run logged in: the account and session that run stored
 * (as login stores them, with the user info the backend gave) are there before the app starts; the
 * IM channel that run opened went with its process.
 */
class RestartedApplication : YZBApplication() {
    override fun onCreate() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000001", "Home")
        AppLocalConfig.setImAccount(state.openSession(me), me.name)
        AppLocalConfig.updateUserInfo(Gson().fromJson(Gson().toJson(AccountRoutes.info(me)), UserInfoEntity::class.java))
        super.onCreate()
    }
}
