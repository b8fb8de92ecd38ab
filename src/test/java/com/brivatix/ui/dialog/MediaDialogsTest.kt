/*
 * Drives the media choice sheet and the chat-unlock dialog under Robolectric. The first test runs
 * end to end against the stub backend. It logs in, opens the user's own page with one replay and
 * picks the cover action. It then taps the gallery, feeds a picture in through the picture
 * selector's result listener, and checks the upload and the cover update request. The other two
 * tests show the dialogs on a bare FragmentActivity and check which choices are visible, what each
 * button reports and when the dialog closes.
 */
package com.brivatix.ui.dialog

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorvilio.cycle.waitUntil
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.obtavo.app_base.BaseApplication
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.app.YZBApplication
import com.qz.video.fragment.UserPageVideoFragment
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.response.UserInfoEntity
import stubserver.backend.BackendServer
import stubserver.backend.HomeListRoutes
import java.io.File
import java.time.Duration
import com.rockingzoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The media choice sheet (reached from the cover change of a replay on the user's own page) and the chat-unlock dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MediaDialogsTest {
    /**
     * A plain host activity for the two tests that show dialogs directly.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    @Config(application = YZBApplication::class)
    fun coverChangeOfAReplayOffersCameraAndGalleryAndUploadsThePickedPicture() {
        BackendServer.start()
        try {
            val state = BackendServer.state()
            val me = state.addUser("13800000001", "Me")
            // Logs in as the same user whose page is opened next, so the page is the user's own.
            AppLocalConfig.login(me.name, state.openSession(me), UserInfoEntity().apply { name = me.name })
            HomeListRoutes.get().addReplay(me, "r1", "Trip", 0, false)
            val page = Robolectric.buildActivity(UserCenterActivity::class.java, Intent().putExtra("extra_user_id", me.name)).setup().get()
            val fragment = page.supportFragmentManager.fragments.filterIsInstance<UserPageVideoFragment>().first()
            val list = fragment.mBind.recyclerView
            // Waits for the replay to be listed; the test expects it at adapter position 1.
            waitUntil { list.adapter!!.itemCount > 1 }
            idle()
            // Measure and layout are called by hand so that the RecyclerView binds view holders
            // the test can find.
            list.measure(0, 0); list.layout(0, 0, 1080, 3000)
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_video_operation).performClick()
            idle()
            val actions = fragment.childFragmentManager.fragments.filterIsInstance<ActionCustomDialog>().last().dialog as AlertDialog
            shadowOf(actions).clickOnItem(0) // cover, share, delete
            idle()

            // The cover action must open exactly one media sheet, with camera and gallery visible
            // and lx hidden.
            val sheet = fragment.childFragmentManager.fragments.filterIsInstance<MediaSelectDialog>().single()
            val root = sheet.requireView()
            assertEquals(View.VISIBLE, root.findViewById<View>(R.id.pz).visibility)
            assertEquals(View.VISIBLE, root.findViewById<View>(R.id.local_img).visibility)
            assertEquals(View.GONE, root.findViewById<View>(R.id.lx).visibility)
            // the picker ignores taps closer than 600 ms apart (on the device clock)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            root.findViewById<View>(R.id.local_img).performClick()
            idle()
            // Choosing the gallery closes the sheet before the picker answers.
            assertFalse(sheet.isAdded)

            // the gallery hands back the picture the user picks
            val picture = File.createTempFile("cover", ".jpg").apply { writeBytes(ByteArray(512) { it.toByte() }) }
            // Delivers one JPEG through the picture selector's result listener, the path the
            // gallery's answer takes.
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply {
                path = picture.absolutePath; realPath = picture.absolutePath; mimeType = "image/jpeg"
            }))
            // The upload and the cover update run asynchronously, so the test waits until the
            // stub's replay carries a thumb url.
            waitUntil { HomeListRoutes.get().replays[0]["thumb"] != null }
            // The part of the thumb url after oss/ is the storage key; its file must hold all 512
            // bytes, and exactly one cover update request must name replay r1.
            val key = HomeListRoutes.get().replays[0]["thumb"].toString().substringAfter("oss/")
            assertEquals(512, state.files[key]!!.size)
            assertEquals("r1", state.requests("app/video/cover/update").single().param("vid"))
        } finally {
            // Stops the backend even when an assertion fails.
            BackendServer.stop()
        }
    }

    @Test
    fun mediaSheetShowsOnlyTheOfferedChoicesAndReportsThePickAndTheClose() {
        var picked: BasicDialog? = null
        var closed = false
        val dialog = MediaSelectDialog(activity.supportFragmentManager).setCloseListener { closed = true }
        // Only the photograph and local image choices are offered, so lx and local_video stay
        // hidden.
        dialog.showWithPhotograph(photograph = { picked = it }, localImg = {})
        idle()
        val root = dialog.requireView()
        assertEquals(View.GONE, root.findViewById<View>(R.id.lx).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.pz).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.local_img).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.local_video).visibility)

        root.findViewById<View>(R.id.pz).performClick()
        // The photograph callback receives the sheet itself, and the sheet stays shown afterwards.
        assertSame(dialog, picked)
        assertTrue(dialog.isAdded)

        // Cancel dismisses the sheet and fires the close listener.
        root.findViewById<View>(R.id.cancle).performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertTrue(closed)
    }

    @Test
    fun chatUnlockDialogNamesTheCoinsAndUnlocksOnlyOnOpen() {
        var opened = 0
        val dialog = OpenChatDialog(activity.supportFragmentManager, "30") { opened++ }
        dialog.showDialog()
        idle()
        // The price string 30 must appear in the dialog text.
        val text = dialog.requireView().findViewById<TextView>(R.id.tv_content).text.toString()
        assertTrue(text, text.contains("30"))

        // Open runs the unlock callback exactly once and closes the dialog.
        dialog.requireView().findViewById<View>(R.id.btn_open).performClick()
        idle()
        assertEquals(1, opened)
        assertFalse(dialog.isAdded)

        // A second dialog shares the same counter; its cancel button must leave the count at one.
        val again = OpenChatDialog(activity.supportFragmentManager, "30") { opened++ }
        again.showDialog()
        idle()
        again.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        idle()
        assertEquals(1, opened)
    }
}
