package com.talteren.network.response

/** Whether the viewer may see a mystery user's real profile: [identify] already revealed, [available] can pay [price] coins to reveal. */
class IdentifyEntity {
    var identify: Boolean = false
    var available: Boolean = false
    var price: Int = 0
}
