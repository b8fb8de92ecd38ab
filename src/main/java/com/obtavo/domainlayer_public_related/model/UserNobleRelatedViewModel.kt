package com.obtavo.domainlayer_public_related.model

import androidx.lifecycle.ViewModel
import com.obtavo.datalayer_user_related.event.MyNobleUpdateEvent
import com.obtavo.lib_flow_event_bus.postEvent
import core.common.config.user.NobleLevelHolder
import data.user.property.manager.UserPropertyManager
import kotlinx.coroutines.flow.MutableSharedFlow

/** The signed-in user's noble level; [uiState] emits the level after each fetch. */
class UserNobleRelatedViewModel : ViewModel() {
    val uiState = MutableSharedFlow<Int>(extraBufferCapacity = 4)

    fun dispatch(event: NobleRequestEvent) {
        when (event) {
            is NobleRequestEvent.Fetch -> {
                val before = NobleLevelHolder.highestLevel()
                UserPropertyManager.fetchNoble(event.type) {
                    val level = NobleLevelHolder.highestLevel()
                    if (level != before) postEvent(MyNobleUpdateEvent(level))
                    uiState.tryEmit(level)
                }
            }
        }
    }
}
