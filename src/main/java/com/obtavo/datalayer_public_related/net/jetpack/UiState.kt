/*
 * Loading, dismiss, error and toast states; as JetpackResult subclasses they travel through
 * BaseViewModel's eventFlow.
 */
package com.obtavo.datalayer_public_related.net.jetpack

sealed class UiState : JetpackResult() {
    data class ShowLoading(val message: String = "") : UiState()
    object DismissLoading : UiState()
    data class Error(val exception: AppException) : UiState()
    data class ShowToast(val message: String?) : UiState()
}
