/*
 * checkNotices asks LotusApi whether an update exists for VERSION_CODE. It posts the reply to
 * updateInfo only when the reply marks an update and AppLocalConfig allows the dialog for that
 * version. Errors are printed, and nothing is posted.
 */
package com.qz.video.livedata.viewmodel.system

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lotus.api.LotusApi
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.PlatformMessage
import com.talteren.network.bean.UpdateInfoEntity
import io.reactivex.disposables.CompositeDisposable

/**
 * Notices the home shell shows on start: a new app version (at most once a day per version) and
 * platform messages.
 */
class SystemNoticeViewModel : ViewModel() {
    private val platformMessage = MutableLiveData<PlatformMessage>()
    private val updateInfo = MutableLiveData<UpdateInfoEntity>()
    private val disposables = CompositeDisposable()

    fun platformMessage(): LiveData<PlatformMessage> = platformMessage

    fun updateInfo(): LiveData<UpdateInfoEntity> = updateInfo

    fun checkNotices() {
        disposables.add(LotusApi.checkUpdate(VERSION_CODE).subscribe({ info ->
            if (info.update && AppLocalConfig.shouldShowUpdateAppDialog(info.updateVersion ?: VERSION_CODE)) {
                updateInfo.value = info
            }
        }, { it.printStackTrace() }))
    }

    /**
     * A refresh repeats the same check, and its subscription also joins disposables.
     */
    fun refreshNotices() {
        checkNotices()
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val VERSION_CODE = "5266"
    }
}
