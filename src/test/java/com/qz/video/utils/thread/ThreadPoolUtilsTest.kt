/*
 * Checks two timing helpers under Robolectric. postToMainDelayed must hold a task on the main
 * looper until its full delay has passed and then run it on the main thread. ClickThrottle must
 * report a second call made inside its window as a double click, but not a call made after a
 * pause.
 */
package com.qz.video.utils.thread

import android.app.Application
import android.os.Looper
import com.qz.voiceroomsdk.utils.ClickThrottle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadPoolUtilsTest {
    @Test
    fun postToMainDelayedRunsOnTheMainThreadOnlyAfterTheDelay() {
        val ran = ArrayList<Thread>()
        postToMainDelayed({ ran.add(Thread.currentThread()) }, 500)
        // At 499 ms the task is still queued; one more millisecond reaches exactly 500 and runs
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
        assertTrue(ran.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(Looper.getMainLooper().thread), ran)
    }

    @Test
    fun clickThrottleFlagsASecondClickWithin400ms() {
        Thread.sleep(450)
        assertFalse(ClickThrottle.isDoubleClick())
        assertTrue(ClickThrottle.isDoubleClick())
        Thread.sleep(450)
        assertFalse(ClickThrottle.isDoubleClick())
    }
}
