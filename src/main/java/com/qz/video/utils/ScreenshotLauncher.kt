/*
 * Starts the screenshot screen, handing over the nickname, id and share url as string extras under
 * fixed keys that the receiving screen reads.
 */
package com.qz.video.utils

import android.content.Context
import android.content.Intent
import com.qz.video.mvp.screenshot.ScreenshotActivity

/**
 * Opens ScreenshotActivity with the share url, id and nickname.
 */
object ScreenshotLauncher {
    @JvmStatic
    @JvmOverloads
    fun launchScreenshot(activity: Context, url: String, id: String, nickName: String) {
        // Any exception while building or starting the intent is caught and dropped, so the call
        // then just does nothing.
        try {
            val intent = Intent(activity, ScreenshotActivity::class.java)
            intent.putExtra("key_nick_name", nickName)
            intent.putExtra("key_name", id)
            intent.putExtra("key_share_url", url)
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
