/*
 * Receives each result emitted by the channel view model's flow and passes successful channel
 * responses to the fragment's list update.
 */
package com.qz.video.fragment

import com.qz.video.livedata.viewmodel.home.discovery.TabChannelResult
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

import kotlinx.coroutines.flow.FlowCollector

class ChannelStateCollector(private val fragment: TabChannelFragment) :
    FlowCollector<JetpackResult> {
    override suspend fun emit(value: JetpackResult) {
        collectState(value)
    }

    private suspend fun collectState(state: JetpackResult) {
        // Results other than a success are ignored here, so the fragment is not called for them.
        when (state) {
            is TabChannelResult.Success -> {
                fragment.updateList(state.response)
            }
        }
    }
}
