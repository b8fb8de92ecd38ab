/*
 * Checks TimeExtend.countDownInScope on the main dispatcher, with Robolectric's paused main looper
 * advanced in fake time by idleFor. The callbacks append "start", "tick n" with the seconds left,
 * and "end" to events, so each test compares the order exactly.
 */
package com.obtavo.lib_tools

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeExtendTest {
    private val events = ArrayList<String>()
    private val scope = CoroutineScope(Dispatchers.Main)

    private fun start(seconds: Long) = TimeExtend.countDownInScope(scope, seconds,
        { events.add("start") }, { events.add("tick $it") }, { events.add("end") })

    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun countsDownOnceASecondAndEndsAtZero() {
        start(3)
        // For a 3-second run, the first tick comes one second in and reports 2. Three seconds in
        // total give 2, 1, 0 and then end.
        advance(1000)
        assertEquals(listOf("start", "tick 2"), events)
        advance(2000)
        assertEquals(listOf("start", "tick 2", "tick 1", "tick 0", "end"), events)
    }

    @Test
    fun zeroTimeStillStartsAndEnds() {
        start(0)
        // Even with zero seconds, idling once delivers both start and end, with no tick between
        // them.
        advance(0)
        assertEquals(listOf("start", "end"), events)
    }

    @Test
    fun cancellingTheScopeStopsTheTicks() {
        start(5)
        advance(1000)
        // Cancelling after "tick 4" still records "end" but no further ticks, even after five more
        // seconds.
        scope.cancel()
        advance(5000)
        assertEquals(listOf("start", "tick 4", "end"), events)
    }
}
