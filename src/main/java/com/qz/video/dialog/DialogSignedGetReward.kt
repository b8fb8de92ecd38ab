package com.qz.video.dialog

import com.rockingzoo.R

/** Congratulates on seven signed-in days in a row; shown on the top screen. */
class DialogSignedGetReward : NoticeTextDialog() {
    override val titleText: CharSequence get() = getString(R.string.home_sign_reward_title)
    override val messageText: CharSequence get() = getString(R.string.home_sign_reward_message)

    companion object {
        fun show() {
            DialogSignedGetReward().showDialog()
        }
    }
}
