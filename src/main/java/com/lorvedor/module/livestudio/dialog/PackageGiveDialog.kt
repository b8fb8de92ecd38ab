package com.lorvedor.module.livestudio.dialog

import android.content.Context
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.api.GiftApi
import com.lorvedor.sdk.network.response.FailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Gives [maxCount] of package item [giftId] ([giftName]) to another user, whose id is typed in;
 * after the server took it, [idNameCallback] gets that id.
 */
class PackageGiveDialog(
    private val context: Context,
    private val maxCount: Int,
    private val giftName: String,
    private val giftId: String,
    private val idNameCallback: (String) -> Unit,
) {
    fun show() {
        textInputDialog(context, "Give $giftName x$maxCount to (user id)", false, "") { toName ->
            GiftApi.givePackage(giftId, maxCount, toName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ idNameCallback(toName) }, { ToastUtil.show(context, FailResponse.from<Any>(it)?.message ?: it.message) })
        }.show()
    }
}
