package com.qz.video.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.obtavo.app_base.BaseApplication

/**
 * Push set-up: the notification channel pushes are shown in, and the push registration id
 * (channelID, empty while no push service has registered this device).
 */
object PushManager {
    const val NOTIFICATION_CHANNEL = "push_message"

    var channelID: String = ""

    @JvmStatic
    fun getInstance(context: Context?): PushManager = this

    fun init() {
        createNotificationChannel(BaseApplication.context)
    }

    fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(NOTIFICATION_CHANNEL, "Messages", NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}
