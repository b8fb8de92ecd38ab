package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.qz.video.bean.socket.WatchingUserEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Layer of the room where entrance animations play. */
class UserJoinAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Shows the entrance of each of [users] in turn (their nickname) for [SHOW_MS]; [onFinished]
     * gets each user and whether it was shown. The mount animation [svgaUrl] needs an SVGA decoder,
     * which this build lacks, so it is not played.
     */
    fun playJoinAnimation(scope: CoroutineScope, svgaUrl: String?, users: List<WatchingUserEntity>, context: Context,
                          onFinished: (WatchingUserEntity, Boolean) -> Unit) {
        scope.launch {
            for (user in users) {
                val label = TextView(context).apply { text = user.nickname ?: user.name }
                addView(label)
                delay(SHOW_MS)
                removeView(label)
                onFinished(user, true)
            }
        }
    }

    private companion object {
        const val SHOW_MS = 3000L
    }
}
