/*
 * Drives the video lock screen in Robolectric. Each test opens the activity with the time, price
 * and duration extras, toggles the lock checkbox and fills the price and free-time fields. It then
 * presses the toolbar's save child. A successful save is read from the shadow's result code and
 * result intent. A refusal is read from the latest toast and from the activity still not
 * finishing.
 */
package com.qz.video.mvp.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.brivatix.ui.view.CustomToolBar
import com.rockingzoo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The video lock page: price and free time, checked against the video length and 5..20 s. */
@RunWith(RobolectricTestRunner::class)
class VideoLockActivityTest {
    /**
     * Price and duration default to 0. With price 0 the price layout starts hidden and the
     * checkbox unchecked; with price 8 it opens checked and shows "8". setup() runs the lifecycle
     * up to resumed, so the views exist before the test touches them.
     */
    private fun open(time: Int, price: Int = 0, duration: Int = 0): VideoLockActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoLockActivity::class.java)
            .putExtra("time", time).putExtra("price", price).putExtra("duration", duration)
        return Robolectric.buildActivity(VideoLockActivity::class.java, intent).setup().get()
    }

    /**
     * Save is reached as the toolbar's child at index 1. If the toolbar's child order changes,
     * this clicks a different view.
     */
    private fun save(a: VideoLockActivity) = (a.findViewById<CustomToolBar>(R.id.custom_tool_bar) as ViewGroup).getChildAt(1).performClick()

    private fun fill(a: VideoLockActivity, price: String, free: String) {
        a.findViewById<EditText>(R.id.price_edit).setText(price)
        a.findViewById<EditText>(R.id.time_edit).setText(free)
    }

    @Test
    fun lockingAVideoReturnsPriceAndFreeTime() {
        val a = open(time = 30)
        assertEquals(View.GONE, a.findViewById<View>(R.id.price_layout).visibility)
        a.findViewById<CheckBox>(R.id.check).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.price_layout).visibility)
        // With time 30, price 12 and free time 10 pass every check, so the activity finishes and
        // returns both numbers.
        fill(a, "12", "10")
        save(a)
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(12, shadowOf(a).resultIntent.getIntExtra("price", -1))
        assertEquals(10, shadowOf(a).resultIntent.getIntExtra("time", -1))
    }

    @Test
    fun freeTimeMustFitTheVideoAndStayWithinFiveToTwentySeconds() {
        val a = open(time = 15, price = 8, duration = 6)
        assertTrue(a.findViewById<CheckBox>(R.id.check).isChecked)
        assertEquals("8", a.findViewById<EditText>(R.id.price_edit).text.toString())
        // Free time 18 exceeds the 15 s time, so video_time_too_long is shown.
        fill(a, "8", "18")
        save(a)
        assertEquals(a.getString(R.string.video_time_too_long), ShadowToast.getTextOfLatestToast())
        // Free time 3 is under the 5 s floor.
        fill(a, "8", "3")
        save(a)
        assertEquals(a.getString(R.string.video_free_time_too_short), ShadowToast.getTextOfLatestToast())
        // Free time 6 is valid but the price is empty, so the price check reports set_video_price.
        fill(a, "", "6")
        save(a)
        assertEquals(a.getString(R.string.set_video_price), ShadowToast.getTextOfLatestToast())
        // None of the three refusals finished the screen.
        assertFalse(a.isFinishing)

        val long = open(time = 60)
        long.findViewById<CheckBox>(R.id.check).performClick()
        // With time 60, free time 25 passes the length check but exceeds the 20 s ceiling.
        fill(long, "5", "25")
        save(long)
        assertEquals(long.getString(R.string.video_free_time_too_long), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unlockedVideoReturnsZeroes() {
        val a = open(time = 30, price = 8, duration = 6)
        // The click unchecks the prefilled lock, so the saved result carries 0 for both the price
        // and the time.
        a.findViewById<CheckBox>(R.id.check).performClick()
        save(a)
        assertEquals(0, shadowOf(a).resultIntent.getIntExtra("price", -1))
        assertEquals(0, shadowOf(a).resultIntent.getIntExtra("time", -1))
    }
}
