package com.qz.video.fragment.version_new

/** The "make friends" page of the home tab: the 1-to-1 chat match list. */
class MakeFriendsFragment : PrivateChatFragment()
