/*
 * Heartbeat states; LimitReachedState is emitted once the counter reaches 30.
 */
package com.lorvedor.module.livestudio.manager

import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult

sealed class HeartBeatState: JetpackResult() {
    object LimitReachedState : HeartBeatState()
}
