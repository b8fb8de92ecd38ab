/*
 * Asks the repository for the user's prepared room inside lifecycleScope, so the request is
 * cancelled if the activity is destroyed. On success it shows the prepare fragment with the data;
 * on a failure or a null result it closes.
 */
package com.qz.rtcliveboardmodule.activity.stream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.brivatix.common.util.ToastUtil
import com.qz.rtcliveboardmodule.fragment.VoiceRoomPrepareFragment
import d.v.c.repository.VoicePrepareRepository
import kotlinx.coroutines.launch

/** Host of the voice-room prepare screen: fetches the room prepared for the user, then shows the prepare page. */
class VoiceRoomPrepareActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        // The load is skipped only when a restored fragment is actually present. A recreation that
        // happens before the fetch finished has no fragment yet, so it fetches again.
        if (savedInstanceState != null && supportFragmentManager.findFragmentById(CONTAINER_ID) != null) return
        lifecycleScope.launch {
            // A thrown error shows its message as a toast, then falls through to finish, just as a
            // null result does.
            val prepare = runCatching { VoicePrepareRepository.getPrepareInfo() }
                .onFailure { ToastUtil.show(this@VoiceRoomPrepareActivity, it.message) }
                .getOrNull() ?: return@launch finish()
            val fragment = VoiceRoomPrepareFragment().apply { arguments = bundleOf("prepareData" to prepare) }
            // The state-loss variant allows the commit even when the fetch finishes after the
            // activity's state has been saved.
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commitNowAllowingStateLoss()
        }
    }

    companion object {
        private const val CONTAINER_ID = 0x0f0f0003

        fun start(context: Context) {
            val intent = Intent(context, VoiceRoomPrepareActivity::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
