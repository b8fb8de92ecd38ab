/*
 * Runs FileLocalCacheManager against the stub backend under Robolectric. The download tests store
 * bytes on the stub and call downloadVideo with a progress callback. They then pump the main
 * looper until the expected report arrives or 30 seconds pass, and inspect the public Movies
 * directory. The last test creates 50 cache paths back to back and checks that they all differ.
 */
package com.brivatix.common.util

import android.content.Context
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.obtavo.app_base.BaseApplication
import stubserver.backend.BackendServer
import java.io.File

/** Download: a post's video is fetched from storage into the gallery; cache paths never collide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FileLocalCacheManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        // Stops the stub backend after each test, whether the test passed or failed.
        BackendServer.stop()
    }

    @Test
    fun downloadedVideoReportsProgressAndLandsInTheGallery() {
        val url = BackendServer.start()
        // A varying pattern, so a truncated or shifted copy fails the byte comparison.
        val bytes = ByteArray(50_000) { (it % 251).toByte() }
        // Stored under the key that follows oss/ in the requested url.
        BackendServer.state().files["cms/clip.mp4"] = bytes
        val reports = mutableListOf<String>()

        FileLocalCacheManager.downloadVideo(context, url + "oss/cms/clip.mp4", "", "clip") { reports += it }
        val end = System.currentTimeMillis() + 30_000
        while ("100%" !in reports && System.currentTimeMillis() < end) {
            // Idling the main looper lets posted callbacks run, and the sleep gives the background
            // download time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("100%", reports.last())
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles()!!.single()
        assertArrayEquals(bytes, saved.readBytes())
    }

    @Test
    fun failedDownloadIsReportedAndSavesNothing() {
        val url = BackendServer.start()
        val reports = mutableListOf<String>()
        FileLocalCacheManager.downloadVideo(context, url + "oss/missing.mp4", "", "x") { reports += it }
        val end = System.currentTimeMillis() + 30_000
        while (reports.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The failure text must be the only report, with no progress report before it.
        assertEquals(listOf("下载失败"), reports)
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles().isNullOrEmpty())
    }

    @Test
    fun cachePathsMadeInOneBurstAreAllDifferent() {
        val paths = List(50) { FileLocalCacheManager.generateCachePath(context, FileLocalCacheManager.FileFormat.JPG) }
        // Paths created in the same instant must still differ, end in .jpg and sit in a directory
        // that exists.
        assertEquals(50, paths.toSet().size)
        assertTrue(paths.all { it.endsWith(".jpg") && File(it).parentFile!!.exists() })
    }
}
