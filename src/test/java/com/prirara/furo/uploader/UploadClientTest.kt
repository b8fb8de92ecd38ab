/*
 * Checks the upload path against the stub backend. Before each test a user and session are created
 * and bound. The same four-byte file is then uploaded twice, and the test inspects the stored
 * files and the recorded requests. The asserts show that the STS config is requested for each
 * upload, while the token is fetched only once and reused.
 */
package com.prirara.furo.uploader

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obtavo.app_base.BaseApplication
import com.prirara.furo.uploader.net.enums.MediaModule
import network.host.NetworkFacade
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.backend.BackendServer
import java.io.File

/** An upload reaches the upload storage; STS credentials are fetched once and reused while live. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UploadClientTest {
    private lateinit var sid: String

    @Before
    fun start() {
        BackendServer.start()
        val user = BackendServer.state().addUser("13800000007", "Uploader")
        sid = BackendServer.state().openSession(user)
        NetworkFacade.bindSession(sid, user.name)
    }

    @After
    fun stop() {
        BackendServer.stop()
    }

    /**
     * Returns the listener calls in order: the URL, then "complete". On timeout it returns
     * whatever arrived without failing, so the index asserts fail instead.
     */
    private fun upload(file: File): List<String> {
        val events = ArrayList<String>()
        UploadClient.getInstance().getUploadManager().upload(ApplicationProvider.getApplicationContext<Application>(),
            MediaModule.AUDIO_REPORT, sid, null, object : UploadListener {
                override fun onSuccess(url: String) { events += url }
                override fun onError(e: Throwable?) { events += "error $e" }
                override fun onComplete() { events += "complete" }
            }, UploadParam(file))
        // Each pass runs the callbacks queued on the main looper, then sleeps 20 ms to give the
        // background upload time. The loop gives up after 30 seconds.
        val end = System.currentTimeMillis() + 30_000
        while (!events.contains("complete") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return events
    }

    @Test
    fun recordingReachesStorage() {
        val file = File.createTempFile("voice", ".aac").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val first = upload(file)
        val second = upload(file)

        assertEquals("complete", first[1])
        // The text after "/oss/" in the URL is the storage key; for MediaModule.AUDIO_REPORT it
        // starts with "audioRoom/".
        val key = first[0].substringAfter("/oss/")
        assertTrue(key.startsWith("audioRoom/"))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), BackendServer.state().files[key])
        // The second upload of the same file is stored under a separate key, so the stub holds two
        // files.
        assertEquals(2, BackendServer.state().files.size)
        assertEquals(listOf("audio", "audio"), BackendServer.state().requests("app/sts/image/config").map { it.param("uploadType") })
        assertEquals(1, BackendServer.state().requests("app/sts/image/token").size)
        assertEquals("complete", second[1])
    }
}
