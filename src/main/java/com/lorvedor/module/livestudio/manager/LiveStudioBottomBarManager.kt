package com.lorvedor.module.livestudio.manager

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.brivatix.common.util.RxUtil
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.api.LiveStudioApi
import com.lorvedor.module.livestudio.model.RoomBottomMenuCallback
import com.lorvedor.module.livestudio.model.UnreadModel
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.ShareUtils
import com.talteren.network.AppResources
import network.host.HostUrlResolver

/**
 * Base of a room's bottom-bar manager: the comment entry, the private-letter unread count (refreshed
 * on IM messages while the room lives), the red point on "more", share, and the room's games. The
 * room's menus are loaded from the server the first time a bar is made. The room page forwards its
 * lifecycle through the onParent* calls.
 */
abstract class LiveStudioBottomBarManager(
    val context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val hostFragmentManager: FragmentManager,
    private val bottomBar: LiveStudioBottomBar,
    messageEditorViewClick: () -> Unit
) {
    val mUnreadModel: UnreadModel = ViewModelProvider(viewModelStoreOwner).get(UnreadModel::class.java)

    /** Whether the watch task waits to be done (a red point on "more"). */
    var needShowWatchTaskRedPoint = false

    init {
        bottomBar.editorView.setOnClickListener { messageEditorViewClick() }
        if (AppResources.getBottomMenu() == null) {
            RxUtil.applySchedulers(LiveStudioApi.getBottomMenu()).subscribe(RoomBottomMenuCallback(null))
        }
    }

    abstract fun getStudioVid(): String

    abstract fun showChatMessageDialog()

    abstract fun openGameContainer()

    /** "More" shows a red point while letters are unread or the watch task waits. */
    fun refreshMoreRedPoint() {
        bottomBar.moreButton.showRedDot(needShowWatchTaskRedPoint || (mUnreadModel.unreadCount.value ?: 0) > 0)
    }

    /** Shares the room's link. */
    open fun showShareDialog() {
        val url = ShareUtils.appendAppName(HostUrlResolver.getAppGatewayHost(context) + "live/" + getStudioVid())
        val title = context.getString(LiveStringRes.live_share_title)
        ShareViewDialog.Builder(hostFragmentManager)
            .setContents(arrayOf(ShareViewContent.create(title, title, 0, url))).build().show()
    }

    /** The game centre is the room's game strip. */
    open fun openGameCenter() = openGameContainer()

    /** Opens game page [url] over the room, [ratioHeight]:[ratioWidth] of the screen width high (1046:750 when not given). */
    open fun openGameContainerWith(url: String?, ratioHeight: Int = 0, ratioWidth: Int = 0) {
        if (url.isNullOrEmpty()) {
            ToastUtil.show(context, LiveStringRes.live_no_games)
            return
        }
        val h = ratioHeight.takeIf { it > 0 } ?: 1046
        val w = ratioWidth.takeIf { it > 0 } ?: 750
        WebViewBottomDialog.Builder(hostFragmentManager).setUrl(url)
            .addParam("vid", getStudioVid()).addParam("sessionid", UserSession.getSessionId())
            .setHeight(h * context.resources.displayMetrics.widthPixels / w).build().showDialog()
    }

    open fun onParentCreate() {
        EVIMClient.instance.getClient().getReceiverRegistry().register(this)
        refreshMoreRedPoint()
    }

    open fun onParentResume() {
        mUnreadModel.refreshUnreadCount()
        refreshMoreRedPoint()
    }

    open fun onParentPause() {}

    open fun onParentStop() {}

    open fun onParentDestroy() {
        EVIMClient.instance.getClient().getReceiverRegistry().unregister(this)
    }
}
