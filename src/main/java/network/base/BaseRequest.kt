/*
 * Supplies the parameter maps that the API base classes start every request from, each one a new
 * mutable HashMap.
 */
package network.base

import com.lorvedor.sdk.network.session.UserSession

/**
 * 网络请求基类
 * 提供公共参数构建方法
 */
open class BaseRequest() {
    /**
     * 构建基础参数（包含 session）
     * @param ignoreSession 是否忽略 session 参数
     */
    protected fun makeBasicParams(
        ignoreSession: Boolean = false
    ): HashMap<String, Any> {
        val params = HashMap<String, Any>()

        // 添加 session 参数（除非明确忽略）
        if (!ignoreSession) {
            val session = UserSession.getSession()
            // With no session the key is still sent, so every request carries sessionid unless
            // ignoreSession is true.
            params["sessionid"] = session ?: ""
        }

        return params
    }

    /**
     * Same result as makeBasicParams() with the session included.
     */
    protected fun buildParams(): HashMap<String, Any> = makeBasicParams()

    protected fun makeCommonParams(): HashMap<String, Any> = makeBasicParams()

    /**
     * 创建空参数
     */
    protected fun createEmptyParams(): HashMap<String, Any> {
        return HashMap()
    }
}
