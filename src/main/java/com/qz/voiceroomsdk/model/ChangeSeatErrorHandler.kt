/*
 * On any seat change failure, toasts the exception's message with the application context,
 * whatever the error code.
 */
package com.qz.voiceroomsdk.model

import com.brivatix.common.util.ToastUtil
import com.obtavo.app_base.BaseApplication
import com.obtavo.datalayer_public_related.net.jetpack.AppException

val changeSeatErrorHandler: (AppException) -> Unit = {
    ToastUtil.show(BaseApplication.getAppContext(), it.message)
}
