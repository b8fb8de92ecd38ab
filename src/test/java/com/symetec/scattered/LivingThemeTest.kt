/*
 * The test follows one living theme end to end against the stub backend. It loads the theme list
 * into the local Room store and unpacks its zip, then buys and selects the theme in the chooser
 * dialog. It starts a live with that theme and loads the theme's image on a viewer's screen. seed
 * gives the anchor coins, serves a one-image zip and lists theme 7 at price 20 on the live routes.
 * The file path found after loading is kept and compared with what the viewer's progress image
 * loads at the end.
 */
package com.symetec.scattered

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivatix.resources.bean.AppResourcesEntity
import com.dorvilio.cycle.glideModel
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.entities.DBResourcesLivingThemeEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.app_base.BaseApplication
import com.rockingzoo.R
import com.symetec.scattered.dialog.LivingThemeDialog
import com.symetec.scattered.living_theme.LivingThemPosition
import com.symetec.scattered.living_theme.LivingThemeFileManager
import com.symetec.scattered.living_theme.LivingThemeManager
import com.symetec.scattered.vmodel.LivingThemeIntent
import com.symetec.scattered.vmodel.LivingThemeViewModel
import com.talteren.network.AppResources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.LiveRoutes
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The theme list is loaded and its files unpacked; the chooser buys and selects a theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LivingThemeTest {
    private lateinit var me: BackendState.User
    /**
     * The zip's download URL; the store rows and the catalogue entry are matched on it.
     */
    private lateinit var zipUrl: String

    @Before
    fun seed() {
        // start returns the server's base URL, which the zip URL is built from.
        val url = BackendServer.start()
        val state = BackendServer.state()
        // 50 coins against the price of 20 leaves the 30 checked after buying.
        me = state.addUser("13500000001", "Anchor").also { it.coins = 50 }
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        val zip = ByteArrayOutputStream()
        // The entry sits in a folder, and its file name matches the living_theme_anchor_progress
        // position looked up later.
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("spring/living_theme_anchor_progress.png")); it.write(byteArrayOf(1, 2, 3)) }
        state.files["themes/spring.zip"] = zip.toByteArray()
        // Files stored under "themes/spring.zip" are served below the "oss/" path, so the URL is
        // the base plus "oss/themes/spring.zip".
        zipUrl = url + "oss/themes/spring.zip"
        LiveRoutes.get().themes.add(BackendServer.obj("id", 7, "title", "Spring", "price", 20, "previewImage", "", "resourceUrl", zipUrl))
        // the resource catalogue names the theme's zip too (the file lookup reads it)
        AppResources.update(AppResourcesEntity().apply {
            // The same id 7 and the same URL as the live route, so both sources name one theme.
            liveThemes = arrayListOf(DBResourcesLivingThemeEntity().apply { id = 7; resourceUrl = zipUrl })
        })
    }

    @After
    fun stop() = BackendServer.stop()

    /**
     * Polls for up to 30 seconds; each pass idles the main looper so posted work runs, then sleeps
     * 10 ms to let background threads progress.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun loadChooseBuyAndFindThemeFiles() {
        // what the home screen does at start
        LivingThemeViewModel().dispatch(LivingThemeIntent.LoadLivingTheme)
        val dao = ResourcesDatabase.get(EVBaseNetworkClient.getContext()).livingThemeDao()
        // Room refuses the main thread: read the store from another one
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        // Each pass submits a fresh query, and get() blocks the test thread until that query
        // returns; a prepared row carrying the zip URL is taken as the sign the theme is ready.
        waitUntil { io.submit<Boolean> { dao.getByPrepared(true).any { it.resourceUrl == zipUrl } }.get() }
        assertEquals(listOf("Spring"), LivingThemeManager.getThemeList().map { it.title })
        // The !! below fails the test if no unpacked file is found for theme 7.
        val file = LivingThemeFileManager.findFilePath(7, LivingThemPosition.living_theme_anchor_progress)
        assertTrue(file!!.endsWith("living_theme_anchor_progress.png"))

        // the prepare screen's theme chooser
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var chosen: String? = null
        // The callback receives the chosen theme id as a string.
        LivingThemeDialog().showWithCallback(screen.supportFragmentManager) { chosen = it }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("LivingThemeDialog") as LivingThemeDialog
        val submit = dialog.dialog!!.findViewById<TextView>(R.id.submit)
        // The label switches to the buy text once the list has loaded and the 20-coin theme is not
        // yet owned.
        waitUntil { submit.text.toString() == "Buy (20 coins)" }
        assertEquals("Spring", dialog.dialog!!.findViewById<TextView>(R.id.title_tv).text.toString())
        submit.performClick()
        // The click buys and selects the theme; the callback fires afterwards, so the test waits
        // for it.
        waitUntil { chosen != null }
        assertEquals("7", chosen)
        assertEquals("7", LivingThemeManager.getNowThemeId())
        // 50 − 20 = 30 coins left on the stub account.
        assertEquals(30L, me.coins)

        // the anchor goes live with the chosen theme from the prepare screen
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Initialized and granted before the prepare fragment is created.
        com.kongqw.permissionslibrary.XPermissionsManager.init(app)
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_ADVERTISE,
            android.Manifest.permission.BLUETOOTH_CONNECT)
        val prepare = com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment.create()
        val home = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, prepare).commitNow()
        val start = prepare.requireView().findViewById<View>(com.lorvedor.module.livestudio.R.id.live_start)
        // The start button stays disabled for a while after creation, so the click waits until it
        // is enabled.
        waitUntil { start.isEnabled }
        start.performClick()
        waitUntil { BackendServer.state().requests("app/live/video/start").isNotEmpty() }
        // The vid from the start request ties the anchor's live to the room the viewer opens.
        val vid = BackendServer.state().requests("app/live/video/start").single().param("vid")
        // The start request carries the chosen theme id "7".
        assertEquals("7", BackendServer.state().requests("app/live/video/start").single().param("themeId"))

        // a viewer's head bar loads the theme's anchor-progress image
        val viewer = BackendServer.state().addUser("13500000002", "Viewer")
        // Rebinding the session makes every later request go out as the viewer.
        EVBaseNetworkClient.getInstance().bindSession(BackendServer.state().openSession(viewer), viewer.name)
        val list = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        // startLiveStudio only starts an activity; Robolectric records the intent, which is then
        // used to build the watcher activity for real.
        com.lorvedor.module.livestudio.LiveStudioManager.startLiveStudio(list, vid)
        val room = Robolectric.buildActivity(com.lorvedor.module.livestudio.activity.BaseWatcherActivity::class.java,
            shadowOf(list).nextStartedActivity).setup().get()
        // The join-extra request for this vid is awaited before the head bar's image is checked.
        waitUntil { BackendServer.state().requests("app/video/join/extra").any { it.param("vid") == vid } }
        val progress = room.findViewById<android.widget.ImageView>(com.lorvedor.module.livestudio.R.id.progress_img)
        // glideModel gives the model handed to the image view, which has to be the unpacked file
        // path found earlier.
        waitUntil { glideModel(progress) == file }
    }
}
