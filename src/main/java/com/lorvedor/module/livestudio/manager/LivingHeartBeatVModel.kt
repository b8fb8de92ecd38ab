/*
 * Watches for heartbeat events and reports when they stop arriving. The first LivingHeartBeatEvent
 * starts a loop in viewModelScope that ticks once per second. Every event resets the shared
 * counter to 0. The loop increments the counter and publishes LimitReachedState on stateFlow on
 * each tick where it is 30 or more. The loop runs until the view model's scope is cancelled.
 */
package com.lorvedor.module.livestudio.manager

import androidx.lifecycle.viewModelScope
import com.lorvedor.evlivemodule.LivingHeartBeatEvent
import com.brivatix.common.util.LogUtil
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.observeEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LivingHeartBeatVModel : BaseViewModel() {

    /**
     * -1 means the loop has not started; any other value counts ticks since the last event.
     */
    private var mHeartBeat: Int = -1

    // 收到[LivingHeartBeatEvent]时，若心跳计时尚未启动则启动，并将计数归零
    init {
        observeEvent<LivingHeartBeatEvent>(viewModelScope) {
            // Only the first event starts the loop, so later events never start a second one.
            if (mHeartBeat==-1){
                drive()
            }
            mHeartBeat = 0
            LogUtil.log("LivingHeartBeatVModel-getStatus", "mHeartBeat = $mHeartBeat")
        }
    }

    private fun drive() {
        LogUtil.log("LivingHeartBeatVModel", "drive")
        viewModelScope.launch {
            while (true) {
                mHeartBeat++
                // 连续30秒未收到心跳事件
                if (mHeartBeat >= 30) {
                    // Set again on every further tick while no event arrives, since the counter
                    // keeps rising.
                    stateFlow.value = HeartBeatState.LimitReachedState
                }
                LogUtil.log("LivingHeartBeatVModel", "mHeartBeat = $mHeartBeat")
                // One-second ticks make 30 ticks roughly 30 seconds without an event.
                delay(1000)
            }
        }
    }

}
