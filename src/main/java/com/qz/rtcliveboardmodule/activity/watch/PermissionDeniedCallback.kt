/*
 * Builds a five-argument callback that ignores every argument and shows a fixed "no permission"
 * toast using EVBaseNetworkClient's context.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil

private fun `PermissionDeniedCallback`(): (String, String, Boolean, String?, Throwable?) -> Unit {
    return { _, _, _, _, _ ->
        ToastUtil.showToast(EVBaseNetworkClient.context(), "没有权限")
    }
}
