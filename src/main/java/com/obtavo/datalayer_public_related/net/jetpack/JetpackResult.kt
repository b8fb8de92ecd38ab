package com.obtavo.datalayer_public_related.net.jetpack

/** Base of every state and event a [BaseViewModel] publishes. */
open class JetpackResult {
    data class ShowMessage(val message: String?) : JetpackResult()
    object HideLoading : JetpackResult()
    data class NetError(val error: AppException) : JetpackResult()
    data class Toast(val message: String?) : JetpackResult()
}
