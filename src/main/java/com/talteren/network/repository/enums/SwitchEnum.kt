package com.talteren.network.repository.enums

/** A switch as the server takes it. */
enum class SwitchEnum(val value: Int) {
    OPEN(1),
    CLOSE(0)
}
