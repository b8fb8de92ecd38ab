package com.qz.video.utils

import android.content.Context
import com.talteren.bridge.utils.AppLocalConfig
import network.host.HostUrlResolver
import qjly.msgservice.MsgSocketClient

/** Starts the services that need the signed-in user: the message socket, now with the user's IM token. */
object ServiceInitializer {
    fun init(context: Context) {
        MsgSocketClient.instance.init(HostUrlResolver.getGatewayHost(context), false,
            AppLocalConfig.getUserInfo()?.imTokenInfo?.token)
    }
}
