package com.qz.video.activity_new.fragment

import com.qz.video.fragment.version_new.PrivateChatFragment

/** The "private" second-level home page: the 1-to-1 chat list. */
class NewPrivateChatFragmet : PrivateChatFragment() {
    fun onHostHiddenChanged(hidden: Boolean) = onParentHiddenChanged(hidden)
}
