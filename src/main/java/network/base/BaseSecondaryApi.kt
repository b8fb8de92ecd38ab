package network.base

import network.host.NetworkFacade

/**
 * 通过 IEasy API Client 进行网络请求。
 */
abstract class BaseSecondaryApi<T> : BaseRequest() {
    /**
     * 子类实现，返回 API service class
     */
    protected abstract fun getServiceClass(): Class<T>

    /**
     * 获取 IEasy gateway service。
     * @return API service 实例
     */
    protected fun getApi(): T {
        // Uses the IEasy Retrofit, whose host is resolved again on each call.
        return NetworkFacade.getIEasyService().create(getServiceClass())
    }
}
