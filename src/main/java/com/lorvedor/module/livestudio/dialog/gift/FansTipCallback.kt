package com.lorvedor.module.livestudio.dialog.gift

import com.lorvedor.module.livestudio.fragment.guard.watcher.AudienceFragment

/** Opens the fan-club page of the gift dialog's recipient (from the fans tip). */
class FansTipCallback(private val dialog: GiftDialog) : () -> Unit {
    override fun invoke() {
        val to = dialog.builder.getToUser() ?: return
        AudienceFragment.show(dialog.builder.getFragmentManager(), to.toName, to.toNickName ?: "", to.toHead ?: "", to.vid ?: "", false)
    }
}
