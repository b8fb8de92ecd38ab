/*
 * Serves as the base for live-studio fragments. It owns a fragment-scoped LiveStudioModel and one
 * LiveStudioParams object. onCreate runs the subclass's initStudio, then attaches
 * forever-observers to the model's studio and cloud LiveData. Those observers forward each value
 * to the overridable hooks. onDestroy runs releaseStudio and detaches both observers.
 * observeForever ignores lifecycle, so those removals are the only thing that stops the callbacks.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.app.context.AppContextHolder
import com.lorvedor.evlivemodule.net.model.MicModel
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.callback.StudioCallback
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.model.LiveStudioModel
import com.qz.voiceroomsdk.bean.ChatCloudBean

abstract class BaseStudioFragment : Fragment(), StudioCallback {

    /**
     * ViewModelProvider(this) scopes the model to this fragment, not to its activity. It is
     * created on first access, which is onCreate.
     */
    private val liveStudioModelLazy: Lazy<LiveStudioModel> = lazy { ViewModelProvider(this).get(LiveStudioModel::class.java) }
    private val micModelLazy: Lazy<MicModel> = lazy { ViewModelProvider(this).get(MicModel::class.java) }
    private val studioEntityObserver = StudioEntityChangedObserver()
    private val cloudEntityObserver = CloudEntityChangedObserver()
    /**
     * This value is read when the object is constructed, so the holder must already have a context
     * before any subclass is created.
     */
    protected val appContext: Context = AppContextHolder.getContext()
    private val liveStudioParams: LiveStudioParams = LiveStudioParams()
    protected val liveStudioModel
        get() = liveStudioModelLazy.value

    protected val studioParams
        get() = liveStudioParams

    /**
     * This is open, so a subclass may return another object. The studioParams getter always
     * returns this class's own field.
     */
    open fun getLiveStudioParams(): LiveStudioParams = liveStudioParams
    abstract fun initStudio()
    abstract fun releaseStudio()
    open fun onStudioEntityChanged(studioEntity: StudioEntity) {
    }

    open fun onCloudEntityChanged(chatCloudBean: ChatCloudBean) {
    }

    /**
     * initStudio runs before the observers attach. LiveData that already holds a value delivers it
     * as soon as observeForever is called, so subclass setup must be finished by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStudio()
        liveStudioModel.studioEntityLiveData.observeForever(studioEntityObserver)
        liveStudioModel.cloudEntityLiveData.observeForever(cloudEntityObserver)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * releaseStudio runs while the observers are still attached. super.onDestroy comes last.
     */
    override fun onDestroy() {
        releaseStudio()
        liveStudioModel.studioEntityLiveData.removeObserver(studioEntityObserver)
        liveStudioModel.cloudEntityLiveData.removeObserver(cloudEntityObserver)
        super.onDestroy()
    }

    fun notifyLiveStatus(b: Boolean, vid: String) {
        liveStudioModel.notifyLiveStatus(b, vid)
    }

    fun notifyMicStatus(b: Boolean, vid: String) {
        liveStudioModel.notifyMicStatus(b, vid)
    }

    /**
     * These are inner classes so they can reach the fragment's hooks. They are kept in fields so
     * the same instances can be removed later.
     */
    inner class StudioEntityChangedObserver : Observer<StudioEntity> {
        override fun onChanged(it: StudioEntity) {
            onStudioEntityChanged(it)
        }
    }

    inner class CloudEntityChangedObserver : Observer<ChatCloudBean> {
        override fun onChanged(it: ChatCloudBean) {
            onCloudEntityChanged(it)
        }

    }

}
