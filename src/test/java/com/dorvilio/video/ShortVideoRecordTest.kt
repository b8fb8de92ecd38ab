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
import java.io.File
import java.time.Duration

/** G2: the record screen; a local video goes to playback and "next" hands it to publishing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ShortVideoRecordTest {
    @Test
    fun pickedLocalVideoIsPlayedBackAndHandedToPublishing() {
        // the app opens the record screen through its video navigator
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AutoService.load(VideoNavigator::class.java)!!.startRecord(home)
        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(ShortVideoRecordActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<View>(R.id.fl_record)
        assertEquals(View.GONE, root.findViewById<View>(R.id.next_step).visibility)

        // the picker's double-tap guard is a static clock stamp; the device clock restarts per test
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.findViewById<View>(R.id.local).performClick()
        val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(16)) }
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
        assertEquals(9, publish.getIntExtra("duration", 0))
        assertTrue(activity.isFinishing)
    }
}
