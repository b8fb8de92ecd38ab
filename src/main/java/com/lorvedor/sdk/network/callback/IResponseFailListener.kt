package com.lorvedor.sdk.network.callback

import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse

/**
 * Listener of every decoded response (EVBaseNetworkClient.addCallback); onInvalidSession is called
 * when the backend answers that the session is no longer valid.
 */
interface IResponseFailListener {
    fun onInvalidSession()

    fun onResponse(baseResponse: BaseResponse<*>)

    fun onFailResponse(failResponse: FailResponse<*>)
}
