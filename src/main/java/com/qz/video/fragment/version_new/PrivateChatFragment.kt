package com.qz.video.fragment.version_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.Fragment.InstantiationException

/**
 * A home page showing the 1-to-1 chat list (TabFollowPrivateChatFragment) inside it, and passing
 * on when its parent page is hidden or shown.
 */
open class PrivateChatFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val list = try {
                childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, CHAT_LIST)
            } catch (e: InstantiationException) {
                return // the chat list is not part of this build: the page stays empty
            }
            childFragmentManager.beginTransaction().add(view.id, list).commit()
        }
    }

    @Suppress("DEPRECATION")
    fun onParentHiddenChanged(hidden: Boolean) {
        childFragmentManager.fragments.forEach { it.userVisibleHint = !hidden }
    }

    companion object {
        /** The chat list page, made through the fragment factory by its class name. */
        private const val CHAT_LIST = "com.qz.video.fragment.version_new.TabFollowPrivateChatFragment"
    }
}
