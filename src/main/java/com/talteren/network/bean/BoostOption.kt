package com.talteren.network.bean

import java.io.Serializable

/** One wish-boost option of the app config. */
class BoostOption : Serializable
