package com.qz.voiceroomsdk.event

/** Bus event (by class name): the user closes the cloud-listen room (a host is asked to confirm leaving the seat). */
class CanCelApplyEvent

/** Bus event (by class name): take user [name] off their seat. */
class KickOutSeatEvent(val name: String?)

/** Bus event (by class name): the cloud-listen room was left. */
class LeaveCloudRoom
