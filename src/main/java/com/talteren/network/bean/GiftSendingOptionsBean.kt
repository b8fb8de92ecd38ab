package com.talteren.network.bean

import java.io.Serializable

/** One gift-count option of the app config. */
class GiftSendingOptionsBean : Serializable
