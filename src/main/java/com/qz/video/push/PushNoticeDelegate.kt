package com.qz.video.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.rockingzoo.R

/** Shows an in-app push notice (a notification on the push channel) for [activity]'s app. */
class PushNoticeDelegate(private val activity: Activity) {
    fun showNotice(content: String) {
        PushManager.createNotificationChannel(activity)
        val notification = NotificationCompat.Builder(activity, PushManager.NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.home_ic_notice)
            .setContentTitle(activity.getString(R.string.app_name))
            .setContentText(content)
            .setAutoCancel(true)
            .build()
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(content.hashCode(), notification)
    }
}
