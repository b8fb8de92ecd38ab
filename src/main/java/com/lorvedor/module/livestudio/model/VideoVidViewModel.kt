/*
 * Polls for the vids of stopped lives on a timer and publishes each outcome through a VidState
 * StateFlow. The loop starts in init and runs its timing on the IO dispatcher. It emits a
 * timestamp only when the poll counter wraps to zero and setEnabled(true) is in effect. Each
 * timestamp goes to fetchStopped, which sets Loading and then Loaded or Empty.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.viewModelScope
import com.talteren.network.repository.VideoRepository
import com.obtavo.app_base.lifecycle.ApplicationScopeViewModelProvider
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.requestNoCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class VideoVidViewModel : BaseViewModel() {
    companion object {
        fun getInstance() : VideoVidViewModel {
            return ApplicationScopeViewModelProvider.getViewModel(VideoVidViewModel::class.java)
        }
    }

    private val state = MutableStateFlow<VidState>(VidState.Idle)
    fun getState(): StateFlow<VidState> = state
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private var refreshJob: Job? = null

    init {
        startRefreshLoop()
    }

    private val refreshInterval = 60
    private var timeoutMillis = 120000

    private fun startRefreshLoop() {
        // Cancelling any earlier job keeps only one loop running.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            flow {
                while (true) {
                    // With refreshInterval 60 and timeoutMillis 120000, the modulus is 120000 /
                    // 60000 = 2, so poll alternates 0, 1, 0 and a fetch fires at most every 120
                    // seconds; enabled is checked only on the zero ticks.
                    if (poll == 0 && enabled) {
                        emit(System.currentTimeMillis())
                    }
                    delay(refreshInterval * 1000L)
                    poll += 1
                    poll %= timeoutMillis / (refreshInterval * 1000)
                }
            }.flowOn(Dispatchers.IO).collect {
                // flowOn moves only the upstream timing loop to IO; fetchStopped is collected in
                // the viewModelScope context.
                fetchStopped(it)
            }
        }
    }

    private var poll = 0
    private fun fetchStopped(time: Long) {
        state.value = VidState.Loading
        requestNoCheck({
            VideoRepository.getStoppedVids(time)
        }, {
            state.value = VidState.Loaded(it)
        }, {
            // Only this error code sets Empty; other failures leave the state at Loading.
            if (it.errCode == 19216) {
                state.value = VidState.Empty
            }
        })
    }

    fun stopRefreshLoop() {
        refreshJob?.cancel()
    }

}
