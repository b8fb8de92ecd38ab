/*
 * Runs a suspending block on the IO dispatcher inside the view model's scope and hands its result
 * to success. Any failure other than cancellation is printed and converted by ThrowableConverter.
 * If isShowError is set and the converted message is not empty, the message is shown as a toast
 * before the exception is passed to error.
 */
package com.obtavo.datalayer_public_related.net.jetpack

import androidx.lifecycle.viewModelScope

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> BaseViewModel.requestNoCheck(
    block: suspend CoroutineScope.() -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = { },
    isShowLoading: Boolean = false,
    isShowError: Boolean = true,
    loadingMessage: String = "请求网络中..."
): Job? {
    return viewModelScope.launch {
        runCatching {
            withContext(Dispatchers.IO) {
                block()
            }
        }
            .onSuccess {
                // This runs after withContext returns, back on viewModelScope's main dispatcher,
                // so success may update UI state.
                success(it)
            }.onFailure {
                // Rethrowing lets the coroutine end quietly when the scope is cancelled instead of
                // reporting cancellation as an error.
                if (it is CancellationException) throw it
                it.printStackTrace()
                val exception = ThrowableConverter.toAppException(it)
                // An empty message, as set for body code -10, suppresses the toast.
                if (isShowError && exception.errorMsg.isNotEmpty()) {
                    ToastUtil.show(
                        EVBaseNetworkClient.ClientState.application,
                        exception.errorMsg
                    )
                }
                error(exception)
            }
    }
}
