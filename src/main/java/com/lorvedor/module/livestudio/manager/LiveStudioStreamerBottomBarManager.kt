package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog
import com.lorvedor.module.livestudio.dialog.OnMoreActionListener
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.talteren.bridge.utils.ShareUtils
import com.talteren.network.bean.MenuOption
import network.host.HostUrlResolver

/**
 * The streamer's bottom bar in its own room: the comment entry, private letters and the anchor's "more"
 * menu (letters, red packet, camera mirror, microphone mute, share). The anchor sends no gifts
 * to the own room, so the gift, free-gift, lottery and full-screen buttons are hidden.
 */
class LiveStudioStreamerBottomBarManager(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val fragmentManager: FragmentManager,
    viewsBinding: IncludeLiveStudioStreamerViewsBinding,
    private val vid: String,
    private val pusherManager: PusherManager,
    lifecycleOwner: LifecycleOwner,
    messageEditorViewClick: () -> Unit
) : LiveStudioBottomBarManager(context, viewModelStoreOwner, fragmentManager, viewsBinding.liveStudioBottomBar, messageEditorViewClick) {

    init {
        viewsBinding.liveStudioBottomBar.run {
            for (v in listOf(giftButton, muaButton, lotteryButton, ibScreen, gameButton)) v.visibility = View.GONE
            moreButton.setOnClickListener { showMoreMenu() }
            val letters = mPlayBackOperationContainer.mViewBinding.liveStudioBottomPrivateLetter
            letters.setOnClickListener { showChatMessageDialog() }
            mUnreadModel.unreadCount.observe(lifecycleOwner) {
                letters.showRedDot((it ?: 0) > 0)
                refreshMoreRedPoint()
            }
        }
    }

    override fun getStudioVid() = vid

    override fun showChatMessageDialog() = ChatMessageDialog.show(fragmentManager, null, null, null, null, vid)

    /** The streamer's views hold no game strip (its game button is hidden). */
    override fun openGameContainer() = openGameContainerWith(null)

    /** The anchor's "more" menu; checkable entries show the microphone and mirror states. */
    fun showMoreMenu() {
        MoreActionAnchorDialog.Builder(fragmentManager)
            .setShowReport(pusherManager.micMuted)
            .setShowRefresh(pusherManager.mirrored)
            .setCopyUrl(ShareUtils.appendAppName(HostUrlResolver.getAppGatewayHost(context) + "live/" + vid))
            .setListener(object : OnMoreActionListener {
                override fun onAction(option: MenuOption, checked: Boolean) = onMenuAction(option.menuType, checked)
            }).build().showDialog()
    }

    private fun onMenuAction(menuType: Int, checked: Boolean) {
        when (menuType) {
            1 -> showChatMessageDialog()
            2 -> PublishRedPackDialog(fragmentManager, vid).showDialog()
            5 -> pusherManager.setMirror(checked)
            10 -> showShareDialog()
            12 -> pusherManager.muteMic(checked)
        }
    }
}
