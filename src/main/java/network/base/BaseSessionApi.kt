package network.base

import network.host.NetworkFacade

/**
 * 通过 Gateway API Client 进行网络请求。
 */
abstract class BaseSessionApi<T> : BaseRequest() {
    /**
     * 子类实现，返回 API service class
     */
    protected abstract fun getServiceClass(): Class<T>

    /**
     * 获取 gateway service。
     * @return API service 实例
     */
    protected fun getApi(): T {
        // Uses the gateway Retrofit, whose host is resolved again on each call.
        return NetworkFacade.getGatewayService().create(getServiceClass())
    }
}
