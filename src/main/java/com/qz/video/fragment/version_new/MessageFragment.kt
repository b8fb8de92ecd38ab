package com.qz.video.fragment.version_new

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.immodule.dialog.TipsConfirmDialog
import com.gartelor.tree.databinding.FragmentMessageBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.adapter.ViewPager2Adapter
import com.qz.video.im.MyFriendFragment
import com.qz.video.im.UnreadMessageEvent
import com.qz.video.im.fragment.MessageCenterFragment
import com.qz.video.utils.ui.TabIndicatorBinder
import com.rockingzoo.R
import com.obtavo.app_base.storage.MmkvHelper
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import common.ui.ext.viewpager.reduceDragSensitivity
import kotlinx.coroutines.Dispatchers

/**
 * Two pages: the message center at 0 and friends at 1. pageType mirrors this as 1 and 2.
 */
class MessageFragment : BaseFragment<BaseViewModel, FragmentMessageBinding>() {
    private lateinit var pagerAdapter: ViewPager2Adapter
    private var unreadCount: Int = 0
    private val firstVisitKey: String = "mmkv_msg_go_un_read_info_is_first"
    /**
     * The order must match the fragments added in initView, because titles map to pages by index.
     */
    private var tabTitles = arrayListOf(R.string.tab_title_message, R.string.friends)
    private var fragments = ArrayList<Fragment>()
    /**
     * This single instance is shared by the pager, the clear dialog and the title click.
     */
    private var messageCenterFragment: MessageCenterFragment =
        MessageCenterFragment.newInstance()
    private var pageType = 1

    override fun initView() {
        fragments.add(messageCenterFragment)
        fragments.add(MyFriendFragment())
        pagerAdapter = ViewPager2Adapter(childFragmentManager, lifecycle, fragments)
        mBinding.viewPager.reduceDragSensitivity()
        mBinding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding.viewPager.adapter = pagerAdapter
        TabIndicatorBinder.bindIndicator(
            mBinding.magicIndicator,
            tabTitles,
            mBinding.viewPager
        )

        mBinding.titleClear.setOnClickListener {
            showIgnoreDialog(it)
        }
        mBinding.titleMsg.setOnClickListener {
            (messageCenterFragment as MessageCenterFragment).showUnreadMessages()
            mBinding.msgInfoView.rtView.visibility = View.GONE
            // Only tapping the title clears the first-visit flag; after it the tip never reappears.
            MmkvHelper.instance.getDefault().encode(firstVisitKey, false)
        }

        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // pageType is set before refreshUnreadBadge because the badge reads it. Leaving
                // page 0 always hides the info tip.
                if (position == 0) {
                    mBinding.groupMessageOptionIcon.visibility = View.VISIBLE
                    refreshMsgInfoView()
                    pageType = 1
                    refreshUnreadBadge()
                } else {
                    mBinding.groupMessageOptionIcon.visibility = View.GONE
                    mBinding.msgInfoView.rtView.visibility = View.GONE
                    pageType = 2
                    refreshUnreadBadge()
                }

            }
        })

        // 实时接收总的未读消息
        val eventBusCore = FlowEventBusApplicationScopeViewModelProvider
            .getApplicationScopeViewModel(EventBusCore::class.java)
        // Only records the count. Visibility also depends on the current page.
        eventBusCore.observeEvent(
            this,
            UnreadMessageEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            true
        ) { event: UnreadMessageEvent ->
            unreadCount = event.unreadCount
            refreshUnreadBadge()
        }

        refreshMsgInfoView()
    }

    private fun showIgnoreDialog(view: View) {
        TipsConfirmDialog(view.context, getString(R.string.ignore_tips), View.OnClickListener {
            messageCenterFragment.ignoreAllMessages()
        }).show()
    }

    /**
     * The flag defaults to true, so the tip shows, also on returning to page 0, until the title
     * tap clears the flag. After that it stays hidden.
     */
    private fun refreshMsgInfoView() {
        val boolean = MmkvHelper.instance.getDefault().decodeBool(firstVisitKey, true)
        if (boolean) {
            mBinding.msgInfoView.rtView.visibility = View.VISIBLE
        } else {
            mBinding.msgInfoView.rtView.visibility = View.GONE
        }
    }

    private fun refreshUnreadBadge() {
        // The badge shows only on the message page, and only with a positive count.
        if (unreadCount > 0 && pageType == 1) {
            mBinding.ivTabMessageUnread.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the badge's space reserved in layout.
            mBinding.ivTabMessageUnread.visibility = View.INVISIBLE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
