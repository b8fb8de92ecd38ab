/*
 * Hands out Retrofit instances for each backend. It resolves the backend's host through
 * HostUrlResolver with the network client's Context, then asks EVBaseNetworkClient for a Retrofit
 * bound to that host. The session calls forward straight to the same client. BaseApi,
 * BaseSecondaryApi and BaseSessionApi call these getters each time they create a service.
 */
package network.host

import android.content.Context
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.EVOption
import retrofit2.Retrofit

/**
 * 网络客户端
 */
object NetworkFacade {
    /**
     * 获取 App gateway service。
     * @return Retrofit 实例
     */
    @JvmStatic
    fun getAppGatewayService(): Retrofit {
        // The host is looked up on every call rather than stored here.
        return EVBaseNetworkClient.getInstance().getAppGwRetrofit(
            HostUrlResolver.getAppGatewayHost(EVBaseNetworkClient.getContext())
        )
    }

    /**
     * 获取 gateway service。
     * @return Retrofit 实例
     */
    @JvmStatic
    fun getGatewayService(): Retrofit {
        return EVBaseNetworkClient.getInstance().getGwRetrofit(
            HostUrlResolver.getGatewayHost(EVBaseNetworkClient.getContext())
        )
    }

    /**
     * 获取 IEasy service。
     * @return Retrofit 实例
     */
    @JvmStatic
    fun getIEasyService(): Retrofit {
        return EVBaseNetworkClient.getInstance().getIEasyRetrofit(
            HostUrlResolver.getIEasyHost(EVBaseNetworkClient.getContext())
        )
    }

    /**
     * 获取 log 服务
     * @return Retrofit 实例
     */
    @JvmStatic
    fun getLogService(): Retrofit {
        return EVBaseNetworkClient.getInstance().getMsgRetrofit(
            HostUrlResolver.getLogHost(EVBaseNetworkClient.getContext())
        )
    }

    /**
     * Passes every argument through unchanged; how the session is started and timed is left to
     * EVBaseNetworkClient.
     */
    @JvmStatic
    fun startSession(
        context: Context,
        isUseTestServer: Boolean,
        timeInterval: Int,
        evOption: EVOption,
        delay: Long
    ) {
        EVBaseNetworkClient.getInstance().startSession(
            context,
            isUseTestServer,
            timeInterval,
            evOption,
            delay
        )
    }

    /**
     * 绑定 session 信息
     * @param sessionId 会话id
     * @param name name
     */
    @JvmStatic
    fun bindSession(sessionId: String, name: String) {
        // Forwards the id and name to the client unchanged.
        EVBaseNetworkClient.getInstance().bindSession(sessionId, name)
    }

    /**
     * 清除 session
     */
    @JvmStatic
    fun unbindSession() {
        EVBaseNetworkClient.getInstance().unbindSession()
    }
}
