package com.talteren.network.bean

import java.io.Serializable

/** A device signed in to the account. */
class DeviceEntity : Serializable
