package com.qz.video.mvp.qz

import android.os.Looper
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.robolectric.Shadows.shadowOf
import stubserver.backend.BackendServer
import stubserver.backend.BackendState
import stubserver.backend.MediaRoutes
import java.time.Duration

/** What the player tests share: a signed-in viewer on the backend replacement, clips, and waiting on the main looper. */
object TikTokTestSupport {
    fun signIn(phone: String): BackendState.User {
        BackendServer.start()
        val state = BackendServer.state()
        val me = state.addUser(phone, "Viewer")
        EVBaseNetworkClient.getInstance().bindSession(state.openSession(me), me.name)
        return me
    }

    /** Clips c1 (Ann, 3 likes), c2 (Bob, 5) and c3 (Cid, 8), each by its own author. */
    fun addThreeClips() {
        for ((id, nick, likes) in listOf(Triple("c1", "Ann", 3), Triple("c2", "Bob", 5), Triple("c3", "Cid", 8))) {
            val author = BackendServer.state().addUser("1390000000" + id.last(), nick)
            MediaRoutes.current.addClip(id, nick, likes).apply { put("name", author.name); put("playUrl", "http://127.0.0.1:9/$id.mp4") }
        }
    }

    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** The url of the clip that is playing, or null. */
    fun playing(): String? =
        GSYVideoManager.current()?.takeIf { it.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }?.url
}
