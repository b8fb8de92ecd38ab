package com.qz.video.activity_new.wallet

/** Posted (flow event bus) when the user's wallet changed. */
class WalletChangeEvent
