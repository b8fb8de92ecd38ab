/*
 * Fetches the message bridge config with no form parameters.
 */
package qjly.msgservice.net

import com.lorvedor.sdk.network.EVBaseNetworkClient

import qjly.msgservice.MsgSocketClient

object MsgServiceRepository {

    /**
     * As a getter, it rebuilds the service on each access against the current domainHost. A null
     * host is passed on as an empty string.
     */
    private val service
        get() = EVBaseNetworkClient.instance.run {
            retrofitFor(
                MsgSocketClient.domainHost ?: ""
            ).create(MsgService::class.java)
        }

    suspend fun fetchConfig(): MsgServiceData = service.fetchConfig(hashMapOf())
}
