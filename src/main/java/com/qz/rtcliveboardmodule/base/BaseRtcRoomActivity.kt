/*
 * Sets up every RTC room screen: fullscreen layout, keep-screen-on, and a LiveStudioModel obtained
 * through ViewModelProvider. Each change to its studioEntityData is forwarded to the overridable
 * onStudioEntityChanged. The observer is attached with observeForever in onCreate, so it does not
 * follow the lifecycle and is detached by hand in onDestroy. Heartbeat callbacks are empty
 * defaults for subclasses.
 */
package com.qz.rtcliveboardmodule.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.model.LiveStudioModel

abstract class BaseRtcRoomActivity : AppCompatActivity(), HeartbeatsManager.HeartbeatCallback {

    val viewCache = mutableMapOf<Int, View>()
    /**
     * The Lazy is kept as its own property so onDestroy can ask isInitialized() without creating
     * the ViewModel.
     */
    private val liveStudioModelLazy = lazy {
        ViewModelProvider(this).get(LiveStudioModel::class.java)
    }
    protected val mLiveStudioModel by liveStudioModelLazy
    private val studioEntityObserver = StudioEntityChangedObserver()

    override fun onHeartbeat(state: Boolean, time: Long) {

    }

    fun setStudioLive(live: Boolean, vid: String) {
        mLiveStudioModel.updateStudioLive(live, vid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Reading mLiveStudioModel here creates the ViewModel. observeForever keeps delivering
        // while the activity is stopped.
        mLiveStudioModel.studioEntityData.observeForever(studioEntityObserver)
    }

    override fun onDestroy() {
        // Skips the lookup when the model was never created, so teardown never builds a ViewModel
        // just to detach from it.
        if (liveStudioModelLazy.isInitialized()) {
            mLiveStudioModel.studioEntityData.removeObserver(studioEntityObserver)
        }
        super.onDestroy()
    }

    inner class StudioEntityChangedObserver : Observer<StudioEntity> {
        override fun onChanged(t: StudioEntity) {
            onStudioEntityChanged(t)
        }
    }

    open fun onStudioEntityChanged(studioEntity: StudioEntity) {

    }

    override fun onHeartbeatError(state: Boolean, time: Long) {

    }
}
