package network.base

import network.host.NetworkFacade

/**
 *通过 AppGw API Client 进行网络请求。
 */
abstract class BaseApi<T> : BaseRequest() {
    protected abstract fun getServiceClass(): Class<T>

    /**
     * 获取App gateway service。
     * @return API service 实例
     */
    protected fun getApi(): T {
        // Uses the app gateway Retrofit and builds a new service proxy on every call.
        return NetworkFacade.getAppGatewayService().create(getServiceClass())
    }
}
