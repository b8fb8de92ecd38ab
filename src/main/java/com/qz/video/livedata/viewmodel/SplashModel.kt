package com.qz.video.livedata.viewmodel

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.utils.AppInitializer

/** Leads the app on from the start screens: once logged in, runs the post-login start-up and opens the home shell. */
class SplashModel : ViewModel() {
    fun onLoggedIn() {
        AppInitializer.initialize()
        val app = EVBaseNetworkClient.getContext()
        app.startActivity(Intent().setClassName(app, HOME_ACTIVITY).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        /** The concrete home shell (a BaseHomeTabActivity). */
        const val HOME_ACTIVITY = "com.qz.flavor.activity.HomeTabActivity"
    }
}
