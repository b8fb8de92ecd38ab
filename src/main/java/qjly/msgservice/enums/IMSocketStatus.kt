package qjly.msgservice.enums

/** Connection state of the message socket. */
enum class IMSocketStatus {
    NONE, CONNECTING, CONNECTED, ERROR
}
