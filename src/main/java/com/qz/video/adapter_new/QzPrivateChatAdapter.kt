package com.qz.video.adapter_new

import com.qz.video.adapter_new.youshou.PrivateChatAdapter
import com.talteren.network.bean.PrivateChat

/** The private-chat list: taps on a row start a call; hiding the page stops the previews. */
class QzPrivateChatAdapter : PrivateChatAdapter() {
    interface OnSoloClickListener {
        fun onSoloClick(privatechat: PrivateChat)
    }

    fun setOnSoloClickListener(l: OnSoloClickListener) {
        listener = object : ClickListener {
            override fun onClick(privateChat: PrivateChat?) {
                privateChat?.let { l.onSoloClick(it) }
            }
        }
    }

    fun onHidden() = playerMap.values.forEach { it.pause() }
}
