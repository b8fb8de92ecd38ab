/*
 * Shows the voice-room owner screen for a room that has just been started. start packs
 * StreamerParams into the intent, and onCreate unpacks them and fills the fragment's arguments
 * from the room id and the signed-in user.
 */
package com.qz.rtcliveboardmodule.activity.stream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.sdk.network.session.UserSession
import com.qz.voiceroomsdk.fragment.VoiceRoomAnchorFragment

/** Host of the voice-room owner screen (VoiceRoomAnchorFragment) for the room just started. */
class RtcStreamerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        // A missing extra, or one of another type, closes the screen at once.
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as? StreamerParams ?: return finish()
        val fragment = VoiceRoomAnchorFragment.newInstance()
        // userId and userName both come from UserSession.getName().
        fragment.arguments = bundleOf(
            "roomId" to params.vid, "userId" to UserSession.getName(), "userName" to UserSession.getName(),
            "nickName" to UserSession.nickname, "logourl" to UserSession.getUserAvatar()
        )
        supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commitNow()
    }

    companion object {
        const val EXTRA_PARAMS = "streamerParams"
        private const val CONTAINER_ID = 0x0f0f0001

        fun start(context: Context, params: StreamerParams) {
            val intent = Intent(context, RtcStreamerActivity::class.java).putExtra(EXTRA_PARAMS, params)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
