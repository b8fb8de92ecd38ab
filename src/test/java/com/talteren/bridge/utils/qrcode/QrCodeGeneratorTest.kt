/*
 * Runs QrCodeGenerator under Robolectric. Non-ASCII text must encode into a bitmap of exactly the
 * asked size, painted in only the two given colours. Null text, or a zero or negative side, must
 * give null. With null overlay arguments, the sized overlay returns the very same base, while the
 * unsized one gives null.
 */
package com.talteren.bridge.utils.qrcode

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrCodeGeneratorTest {
    @Test
    fun encodesTextIntoATwoColourBitmapOfTheAskedSize() {
        val bitmap = QrCodeGenerator.encodeQrBitmap("https://example.com/u/42 邀请", 120, 120, Color.RED, Color.WHITE)!!
        assertEquals(120, bitmap.width)
        assertEquals(120, bitmap.height)
        // Any third colour, such as a blended edge pixel, or a missing colour breaks this set
        // equality.
        val colours = IntArray(120 * 120).also { bitmap.getPixels(it, 0, 120, 0, 0, 120, 120) }.toSet()
        assertEquals(setOf(Color.RED, Color.WHITE), colours)
    }

    @Test
    fun refusesNullTextOrAnEmptySize() {
        assertNull(QrCodeGenerator.createQrBitmap(null, 100, 100))
        assertNull(QrCodeGenerator.createQrBitmap("x", 0, 100))
        assertNull(QrCodeGenerator.createQrBitmap("x", 100, -1))
    }

    @Test
    fun overlayKeepsTheBaseWhenThereIsNothingToDrawOn() {
        val base = QrCodeGenerator.createQrBitmap("base", 60, 60)!!
        assertTrue(QrCodeGenerator.overlayBitmapSized(base, null, null, 60, 60) === base)
        assertNull(QrCodeGenerator.overlayBitmap(base, null, null))
    }
}
