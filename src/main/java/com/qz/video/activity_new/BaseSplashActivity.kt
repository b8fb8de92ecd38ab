package com.qz.video.activity_new

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qz.flavor.activity.HomeTabActivity
import com.qz.video.utils.AppInitializer
import com.talteren.bridge.utils.AppLocalConfig

/**
 * The launcher. A web link the app was opened with is kept as the pending URL, which the home
 * shell opens once. With a stored session the post-login start-up runs and the home shell starts,
 * otherwise the login screen.
 */
open class BaseSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.data?.takeIf { it.scheme == "http" || it.scheme == "https" }?.let {
            pendingUrl = it.toString()
            hasPendingUrl = true
        }
        val next = if (AppLocalConfig.isLoggedIn()) {
            AppInitializer.initialize()
            Intent(this, HomeTabActivity::class.java)
        } else {
            Intent().setClassName(this, LOGIN_ACTIVITY)
        }
        startActivity(next)
        finish()
    }

    companion object {
        const val LOGIN_ACTIVITY = "com.qz.video.mvp.activity.user.EntranceLoginActivity"
        private var pendingUrl: String? = null
        private var hasPendingUrl = false

        @JvmStatic
        fun hasPendingUrl(): Boolean = hasPendingUrl

        @JvmStatic
        fun setHasPendingUrl(has: Boolean) {
            hasPendingUrl = has
        }

        @JvmStatic
        fun getPendingUrl(): String? = pendingUrl
    }
}
