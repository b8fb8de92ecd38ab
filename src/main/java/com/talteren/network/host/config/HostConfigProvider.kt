package com.talteren.network.host.config

/** Holds the app's HostConfig (installed at start, read by HostUrlResolver). */
object HostConfigProvider {
    @Volatile
    private var hostConfig: HostConfig? = null

    @JvmStatic
    fun setHostConfig(config: HostConfig?) {
        hostConfig = config
    }

    @JvmStatic
    fun getHostConfig(): HostConfig? = hostConfig
}
