package com.qz.video.livedata.viewmodel.home.discovery

import com.lorvedor.sdk.network.response.BaseResponse
import com.obtavo.datalayer_public_related.net.jetpack.JetpackResult
import com.talteren.network.bean.home.CooperationEntityArray

/** Results of the channel page's loads. */
sealed class TabChannelResult : JetpackResult() {
    /** The server's answer to one page request (its data may be missing). */
    class Success(val response: BaseResponse<CooperationEntityArray>) : TabChannelResult()
}
