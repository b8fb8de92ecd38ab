/*
 * Checks the pricing rule in CycleSetPriceDialog.isValid(price, preview) for two post types: under
 * "1" the length 30_000 is compared against a preview in seconds, and under "2" against a count of
 * images.
 */
package com.dorvilio.cycle.dialog

import com.obtavo.app_base.BaseApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pricing rule: a positive price, and a free preview shorter than the whole post. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CycleSetPriceDialogTest {
    @Test
    fun videoPreviewIsInSecondsAndMustEndBeforeTheVideo() {
        // The 30_000 length is read as milliseconds. A 29-second preview passes, while 30 seconds
        // covers the whole video and fails. A price of 0 or null fails whatever the preview.
        val dialog = CycleSetPriceDialog("1", 30_000) { _, _ -> }
        assertTrue(dialog.isValid(10, 29))
        assertFalse(dialog.isValid(10, 30))
        assertFalse(dialog.isValid(0, 5))
        assertFalse(dialog.isValid(null, 5))
    }

    @Test
    fun imagePreviewMustLeaveAtLeastOneImageLocked() {
        // With 3 images, previews of 0 to 2 pass. A preview of 3 would unlock every image, and -1
        // is out of range, so both fail.
        val dialog = CycleSetPriceDialog("2", 3) { _, _ -> }
        assertTrue(dialog.isValid(5, 0))
        assertTrue(dialog.isValid(5, 2))
        assertFalse(dialog.isValid(5, 3))
        assertFalse(dialog.isValid(5, -1))
    }
}
