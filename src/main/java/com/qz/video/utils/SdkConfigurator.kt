/*
 * Pushes fixed live-streaming settings into the static Configurator: the pusher from
 * PusherProvider, ids and PK background read from AppConfig at call time, a 540×960 video size,
 * and debug and hardware encoding switched on.
 */
package com.qz.video.utils

import com.brivatix.common.util.NumberUtils
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.live.pusher.PusherProvider
import com.talteren.network.AppConfig
import lib.live.config.Configurator

/**
 * Applies the default live SDK configuration.
 */
object SdkConfigurator {
    fun applyDefaultConfig() {
        Configurator.setPusher(PusherProvider.get())
        Configurator.setPkBackground(AppConfig.getPkBg())
        Configurator.setSourceId("168")
        Configurator.setAgoraAppId(AppConfig.getAgoraAppId())
        // Each TRTC id string goes through NumberUtils.parseInt with 0 as the second argument, in
        // the order app id, SDK app id, biz id.
        Configurator.setTrtcIds(
            NumberUtils.parseInt(AppConfig.getTrtcAppId(), 0),
            NumberUtils.parseInt(AppConfig.getTrtcSdkAppId(), 0),
            NumberUtils.parseInt(AppConfig.getTrtcBizId(), 0),
        )
        Configurator.setVideoDimensions(EVVideoDimensions.W540_H960)
        Configurator.setDebugEnabled(true)
        Configurator.setHardwareEncodeEnabled(true)
    }
}
