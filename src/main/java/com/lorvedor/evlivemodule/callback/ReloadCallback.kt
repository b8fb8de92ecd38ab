/*
 * Notifies the listener that a retry should be performed.
 */
package com.lorvedor.evlivemodule.callback

interface ReloadCallback {

    fun onRetry()

}
