/*
 * Carries an error code, a display message and a log text for a failed request. It is built either
 * from raw values or from an Error entry plus its cause, and ThrowableConverter may overwrite
 * errCode and errorMsg after it is built.
 */
package com.obtavo.datalayer_public_related.net.jetpack

import datalayer.common.res.R

class AppException : Exception {

    var errorMsg: String = "" // 错误消息
    var errCode: Int = 0 // 错误码
    var errorLog: String? = null // 错误日志
    var throwable: Throwable? = null

    companion object {
        private val STATE_CODE = hashMapOf(
                1000 to R.string.not_define_error,
        )

        fun getStateCode(): HashMap<Int, Int> {
            return STATE_CODE
        }
    }

    constructor(errCode: Int, error: String?, errorLog: String? = "", throwable: Throwable? = null) : super(error) {
        this.errorMsg = error ?: ""
        this.errCode = errCode
        // Only a null errorLog falls back to the message; the default "" stays empty.
        this.errorLog = errorLog ?: this.errorMsg
        this.throwable = throwable
    }

    /**
     * This constructor calls Exception() with no message, so getMessage is null and callers must
     * read errorMsg.
     */
    constructor(error: Error, e: Throwable?) {
        this.errCode = error.key
        this.errorMsg = error.value
        errorLog = e?.message
        throwable = e
    }

}
