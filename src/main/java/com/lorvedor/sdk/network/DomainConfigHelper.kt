/*
 * Loads a per-flavor network config off the main thread and caches it. The config maps each
 * virtual host to a scheme, a domain list, a port and a gateway. Base URLs and gateways are then
 * built from that cache. initDomainConfig must complete before getDomainUrl or getGateway can
 * return anything. getLocalConfig and getDomainKeys re-read the configured file on every call.
 */
package com.lorvedor.sdk.network

import com.lorvedor.sdk.network.room.repository.NetworkConfigRepository
import com.lorvedor.sdk.network.util.ConfigTextProcessor
import com.lorvedor.sdk.network.util.GsonUtils
import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy
import java.lang.reflect.Type

object DomainConfigHelper {
    private val TAG = DomainConfigHelper::class.java.simpleName

    /**
     * Null until initDomainConfig delivers a result. An error leaves any earlier map in place.
     */
    private var localConfig: HashMap<String, LocalConfigEntity>? = null

    /**
     * Resolved on each access. It throws when EVBaseNetworkClient.config has no file name, which
     * inside initDomainConfig ends in the error path.
     */
    private val networkConfigFileName: String
        get() = EVBaseNetworkClient.config.networkConfigFileName
                ?: throw Exception("未设置 networkConfigFileName")


    /**
     * 网络请求配置信息
     */
    private fun refreshNetworkConfig(flavor: Int, fileName: String) {
        NetworkConfigRepository.loadConfig(flavor)
    }


    /**
     * 解析网络配置
     */
    private fun loadLocalConfig(flavor: Int, it: String): HashMap<String, LocalConfigEntity> {
        // Parses the file fresh and stores the map for this flavor through the repository before
        // passing it down the chain.
        val map = getLocalConfig()
        NetworkConfigRepository.saveLocalConfig(flavor, map)
        return map
    }

    fun getDomainUrl(virtualHost: String): String? {
        val config = localConfig?.get(virtualHost) ?: return null
        val scheme = config.scheme
        // Only the first listed domain is used. A missing or empty list yields null.
        val domain = config.domain?.firstOrNull() ?: return null
        val port = config.port
        val gateway = config.gateway
        val stringBuilder = StringBuilder()
        stringBuilder.append(scheme)
        stringBuilder.append("://")
        stringBuilder.append(domain)
        if (port != null && port > 0) {
            stringBuilder.append(":")
            stringBuilder.append(port)
        }
        if (!gateway.isNullOrEmpty()) {
            stringBuilder.append("/")
            stringBuilder.append(gateway)
        }
        return stringBuilder.toString()
    }

    fun getGateway(virtualHost: String): String? {
        val config = localConfig?.get(virtualHost)
        return config?.gateway
    }

    fun getLocalConfig(): HashMap<String, LocalConfigEntity> {
        // Reads and parses the file on every call instead of using the cached map. A null parse
        // result becomes an empty map.
        val text = ConfigTextProcessor.readText(networkConfigFileName)
        val turnsType: Type = object : TypeToken<HashMap<String, LocalConfigEntity>>() {}.type
        return GsonUtils.fromJson(text, turnsType) ?: hashMapOf()
    }

    fun getDomainKeys(): List<String> {
        return getLocalConfig().keys.toList()
    }


    fun initDomainConfig(
            flavor: Int,
            onCompleteCallback: ((HashMap<String, LocalConfigEntity>) -> Unit)
    ) {
        // The single empty item only starts the chain on an IO thread. The cache update and the
        // callback run on the main thread, and any failure hands the callback an empty map.
        Observable.just("")
                .subscribeOn(Schedulers.io()).doOnNext { refreshNetworkConfig(flavor, it) }//加载配置文件
                .map { loadLocalConfig(flavor, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { onCompleteCallback.invoke(HashMap()) },
                        onComplete = {},
                        onNext = {
                            localConfig = it
                            onCompleteCallback.invoke(it)
                        }
                )
    }

}
