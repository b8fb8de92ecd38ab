/*
 * Exercises ShortVideoRecordActivity with the PhoneCamera display and encoder shadows, the stub
 * backend and the picture selector's result callback. openRecorder() starts recording through the
 * VideoNavigator service loaded by AutoService, then builds the recorder from the intent that call
 * started, so the intent's extras reach it. A camera take held until progress 7 is played back,
 * written to a.mp4, and handed to CyclePublishActivity, whose form uploads it. A take stopped
 * earlier is dropped. A picked local video skips the camera and goes straight to the publish
 * intent.
 */
package com.dorvilio.video

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.video.navigation.VideoNavigator
import com.dorvilio.cycle.activity.CyclePublishActivity
import com.dorvilio.video.activity.ShortVideoRecordActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.obtavo.app_base.BaseApplication
import com.rockingzoo.R
import com.talteren.bridge.auto_service.AutoService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dorvilio.cycle.fragment.CyclePublishFragment
import com.dorvilio.cycle.waitUntil
import com.lorvedor.sdk.network.EVBaseNetworkClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import stubdevice.PhoneCamera
import stubserver.backend.BackendServer
import java.io.File
import java.time.Duration

/** The record screen; a camera take or a local video goes to playback and "next" hands it to publishing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [PhoneCamera.Display::class, PhoneCamera.Encoder::class])
class ShortVideoRecordTest {
    @Before
    fun start() {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser("13800000061", "Recorder")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        // Installs the stub camera before any recorder is built, which openRecorder() depends on.
        PhoneCamera.install(BaseApplication.context)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    private fun openRecorder(): Pair<ShortVideoRecordActivity, View> {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The recorder is not built directly. startRecord fires an intent from home, and that
        // exact intent is used to build the activity on the next line.
        AutoService.load(VideoNavigator::class.java)!!.startRecord(home)
        val activity = Robolectric.buildActivity(ShortVideoRecordActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Drains the main looper so the recorder's posted setup work runs before the views are
        // used.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById(R.id.fl_record)
    }

    @Test
    fun cameraTakeIsPlayedBackAndItsClipUploadedOnThePublishForm() {
        val (activity, root) = openRecorder()
        val progress = root.findViewById<android.widget.ProgressBar>(R.id.progress)
        root.findViewById<View>(R.id.start_image).performClick()
        // Waits up to 20 000 ms for the progress bar to reach 7, the point the short-take test
        // stays below. The click that follows stops the take.
        waitUntil(20_000) { progress.progress >= 7 }
        root.findViewById<View>(R.id.start_image).performClick()
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.next_step).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.texture_view_play).visibility)
        // The take is written as a.mp4 in the app's external files directory, and it must not be
        // empty.
        val take = File(activity.getExternalFilesDir(""), "a.mp4")
        assertTrue(take.length() > 0)

        root.findViewById<View>(R.id.next_step).performClick()
        val publishIntent = shadowOf(activity).nextStartedActivity
        // The hand-off carries the take's duration, which must be at least 7.
        assertTrue(publishIntent.getIntExtra("duration", 0) >= 7)
        val publish = Robolectric.buildActivity(CyclePublishActivity::class.java, publishIntent).setup().get()
        // The publish form is the CyclePublishFragment tagged "1".
        val form = (publish.supportFragmentManager.findFragmentByTag("1") as CyclePublishFragment).requireView()
        // The delete icon appears once the video is attached. The server's stored files must then
        // include the take's exact bytes.
        waitUntil { form.findViewById<View>(com.obtavo.cycle.R.id.iv_video_delete).visibility == View.VISIBLE }
        assertTrue(BackendServer.state().files.values.any { it.contentEquals(take.readBytes()) })
    }

    @Test
    fun takeShorterThanSevenSecondsIsDiscarded() {
        val (activity, root) = openRecorder()
        root.findViewById<View>(R.id.start_image).performClick()
        // Stops as soon as roll_back shows, without waiting for progress 7. The take must then be
        // dropped: no next step, the tip shown, and no a.mp4 on disk.
        waitUntil { root.findViewById<View>(R.id.roll_back).visibility == View.VISIBLE }
        root.findViewById<View>(R.id.start_image).performClick()
        assertEquals(View.GONE, root.findViewById<View>(R.id.next_step).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tip).visibility)
        assertFalse(File(activity.getExternalFilesDir(""), "a.mp4").exists())
    }

    @Test
    fun pickedLocalVideoIsPlayedBackAndHandedToPublishing() {
        val (activity, root) = openRecorder()
        assertEquals(View.GONE, root.findViewById<View>(R.id.next_step).visibility)

        // the picker's double-tap guard is a static clock stamp; the device clock restarts per test
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        // Advancing the clock one second past the reset stamp keeps the tap on local from being
        // treated as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.findViewById<View>(R.id.local).performClick()
        // The chosen file only has to exist at this path. Its 16 bytes are never checked.
        val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(16)) }
        // Calls the selector's result listener directly, the way the picker reports a choice.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply {
            path = clip.absolutePath
            mimeType = "video/mp4"
            duration = 9_500
        }))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.next_step).visibility)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.texture_view_play).visibility)

        root.findViewById<View>(R.id.next_step).performClick()
        val publish = shadowOf(activity).nextStartedActivity
        assertEquals(CyclePublishActivity::class.java.name, publish.component!!.className)
        assertEquals(clip.absolutePath, publish.getStringExtra("videoPath"))
        // 9_500 ms arrives as 9, so the duration extra is whole seconds with the fraction cut off.
        assertEquals(9, publish.getIntExtra("duration", 0))
        // The recorder finishes itself after handing the video to publishing.
        assertTrue(activity.isFinishing)
    }
}
