package com.lorvedor.module.livestudio.dialog

import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.CustomCenterDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.model.UserModel

/** Asks whether to pay [price] coins to reveal mystery user [name] in room [vid]; [onIdentified] runs once the server took the payment. */
object IdentifyDialog {
    fun show(fm: FragmentManager, name: String, vid: String, price: Int, onIdentified: () -> Unit) {
        CustomCenterDialog.Builder(fm)
            .setTitle("Reveal this mystery person for $price coins?")
            .setNegativeButton("Cancel")
            .setPositiveButton("Reveal", onClick = {
                UserModel().identify(name, vid) { ok ->
                    if (ok) onIdentified() else ToastUtil.show(EVBaseNetworkClient.getAppContext(), "Not revealed")
                }
            })
            .build().show()
    }
}
