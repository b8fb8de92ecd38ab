/*
 * Picks the host string for each backend from HostConfigProvider's config, choosing its debug or
 * release field according to isDebugServer. Each getter reads the config afresh and yields an
 * empty string when no config is available. The SharedPreferences handle is opened once from the
 * first Context passed in and reused afterwards.
 */
package network.host

import android.content.Context
import android.content.SharedPreferences
import com.brivatix.common.util.LogUtil
import com.talteren.network.host.config.HostConfigProvider

/**
 * 网络主机地址解析器
 * 负责根据环境获取各种服务的主机地址
 */
object HostUrlResolver {
    /**
     * Cached by getPrefs; stays null until the first lookup.
     */
    private var prefs: SharedPreferences? = null
    private const val KEY_SERVER_TYPE = "server_type"

    /**
     * Lazy initialisation without locking; a later call with a different Context gets the same
     * cached preferences.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        if (prefs == null) {
            prefs = context.getSharedPreferences("dvs_info_db", Context.MODE_PRIVATE)
        }
        return prefs!!
    }

    /**
     * 是否使用测试环境
     */
    private fun isDebugServer(context: Context): Boolean {
        getPrefs(context).getBoolean(KEY_SERVER_TYPE, true)
        return false
    }

    /**
     * 获取 gateway host
     */
    fun getGatewayHost(context: Context): String {
        // Only the gateway getter logs the chosen host before returning it; it reads the config
        // twice, once for the log and once for the result.
        return if (isDebugServer(context)) {
            val hostUtils = HostConfigProvider.getHostConfig()
            LogUtil.log("hostUtils", hostUtils?.debugVirtualHostGw.toString())
            HostConfigProvider.getHostConfig()?.debugVirtualHostGw ?: ""
        } else {
            val hostUtils = HostConfigProvider.getHostConfig()
            LogUtil.log("hostUtils", hostUtils?.releaseVirtualHostGw.toString())
            HostConfigProvider.getHostConfig()?.releaseVirtualHostGw ?: ""
        }
    }

    /**
     * 获取 app gateway host
     */
    fun getAppGatewayHost(context: Context): String {
        // Same debug/release choice as the gateway host, without logging.
        return if (isDebugServer(context)) {
            HostConfigProvider.getHostConfig()?.debugVirtualHostAppGw ?: ""
        } else {
            HostConfigProvider.getHostConfig()?.releaseVirtualHostAppGw ?: ""
        }
    }

    /**
     * 获取 IEasy host
     */
    fun getIEasyHost(context: Context): String {
        return if (isDebugServer(context)) {
            HostConfigProvider.getHostConfig()?.debugVirtualHostIEasy ?: ""
        } else {
            HostConfigProvider.getHostConfig()?.releaseVirtualHostIEasy ?: ""
        }
    }

    /**
     * 获取 Log host
     */
    fun getLogHost(context: Context): String {
        return if (isDebugServer(context)) {
            HostConfigProvider.getHostConfig()?.debugVirtualHostLog ?: ""
        } else {
            HostConfigProvider.getHostConfig()?.releaseVirtualHostLog ?: ""
        }
    }

    /**
     * 获取 Msg host
     */
    fun getMsgHost(context: Context): String {
        return if (isDebugServer(context)) {
            HostConfigProvider.getHostConfig()?.debugVirtualHostMsg ?: ""
        } else {
            HostConfigProvider.getHostConfig()?.releaseVirtualHostMsg ?: ""
        }
    }
}
