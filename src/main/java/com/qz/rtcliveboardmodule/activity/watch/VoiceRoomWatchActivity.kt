/*
 * Loads the room, then picks its screen: a cloud-listen room gets the fragment made by
 * CloudWatchFragmentInitializer, and any other room gets VoiceRoomWatchFragment with the owner's
 * details and the stream URL. Both requests run in lifecycleScope and each failure turns into
 * null, so the screen still opens with the details it could not load left empty.
 */
package com.qz.rtcliveboardmodule.activity.watch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.qz.voiceroomsdk.fragment.VoiceRoomWatchFragment
import d.v.c.repository.VoiceRoomRepository
import d.v.c.repository.VoiceUserRepository
import kotlinx.coroutines.launch

/** Host of the voice-room audience screen: loads the room's owner and stream, then shows the room (a cloud-listen room gets its own screen). */
class VoiceRoomWatchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        // Skipped only when a restored fragment exists; a recreation before loading finished loads
        // again.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(CONTAINER_ID) != null) return
        // Without a room id there is nothing to show, so the screen closes.
        val vid = intent.getStringExtra(EXTRA_ROOM_ID) ?: return finish()
        lifecycleScope.launch {
            // A failed request gives null, and the room is then treated as a plain voice room with
            // no owner details.
            val room = runCatching { VoiceRoomRepository.getVoiceCloudList(vid) }.getOrNull()
            // CLOUD_LISTEN_SCENE is 12.
            if (room?.bizScene == CLOUD_LISTEN_SCENE) {
                val cloud = `CloudWatchFragmentInitializer`().apply { arguments = bundleOf("roomId" to vid) }
                supportFragmentManager.beginTransaction().replace(CONTAINER_ID, cloud).commitNowAllowingStateLoss()
                return@launch
            }
            // A failed stream request leaves playUrl null, and the fragment still opens.
            val playUrl = runCatching { VoiceUserRepository.getUserVoiceInfo(vid).playUrl }.getOrNull()
            val fragment = VoiceRoomWatchFragment.newInstance()
            fragment.arguments = bundleOf(
                "roomId" to vid, "userId" to room?.user?.name, "userName" to room?.user?.name,
                "nickName" to room?.user?.nickname, "logourl" to room?.user?.logoUrl
            )
            // The URL is given through this setter rather than in the arguments bundle.
            fragment.setPlayUrl(playUrl)
            // The state-loss variant allows the commit after the activity's state has been saved,
            // since the requests may finish late.
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commitNowAllowingStateLoss()
        }
    }

    companion object {
        const val EXTRA_ROOM_ID = "roomId"
        private const val CONTAINER_ID = 0x0f0f0002
        /** bizScene of a cloud-listen room (voice rooms are 10). */
        private const val CLOUD_LISTEN_SCENE = 12

        fun start(context: Context, vid: String) {
            val intent = Intent(context, VoiceRoomWatchActivity::class.java).putExtra(EXTRA_ROOM_ID, vid)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
