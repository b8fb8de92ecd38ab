/*
 * Builds and shows a bottom-sheet panel of avatar actions for a voice room, laid out as a top grid
 * and an optional bottom grid of icon-and-label items. A Builder collects the title, both item
 * lists, the view model and callbacks; the Launcher functions fill a Builder for each kind of
 * panel, build the dialog and show it. Once the view exists, the dialog queries the follow status
 * through the view model and listens to its events, rewriting matching items in place and
 * refreshing their rows. Follow and manager taps are turned into view-model actions here, and
 * every other tap goes to the caller's click callback.
 */
package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.roundCorners
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.layout_dsl.dpToPx
import com.brivatix.ui.manager.WrapContentGridLayoutManager
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.databinding.VsDialogLayoutAnchorClickAvatarMoreActionBinding
import com.qz.voiceroomsdk.model.VoiceRoomAction
import com.qz.voiceroomsdk.model.VoiceRoomControllerViewModel
import com.qz.voiceroomsdk.model.VoiceRoomEvent

/**
 * The Builder is the only place the dialog reads its title, items, view model and callbacks from,
 * so it must be filled before build(). Constructing the dialog with no argument gives a null
 * fragment manager, empty item lists and no callbacks.
 */
class VoiceRoomClickAvatarMoreActionDialog(private val builder: Builder = Builder(null)) :
    BaseBottomDialog(builder.fragmentManager) {
    /**
     * The mutators return the Builder so calls can be chained, while title and viewModel are plain
     * properties that the Launcher sets directly.
     */
    class Builder(val fragmentManager: FragmentManager?) {
        var title: String? = null
        /**
         * Both lists are handed to the adapters in onViewCreated, and the dialog later edits their
         * items in place, so an item's index here is also its adapter position.
         */
        val topItems: MutableList<AvatarClickActionItem> = ArrayList()
        val bottomItems: MutableList<AvatarClickActionItem> = ArrayList()
        /**
         * Receives the tapped item and the dialog for every type except follow and manager types,
         * which handleItemClick consumes.
         */
        private var itemClickCallback: ((AvatarClickActionItem, VoiceRoomClickAvatarMoreActionDialog) -> Unit)? = null
        private var refreshCallback: (() -> Unit)? = null // 房管状态变更后关闭面板时调用
        /**
         * Every follow, unfollow and manager request and every event subscription goes through
         * this; while it is null the panel only shows its items and delegates taps to the click
         * callback.
         */
        var viewModel: VoiceRoomControllerViewModel? = null

        fun setTitleChained(title: String?): Builder {
            this.title = title
            return this
        }

        fun addTopItem(actionItem: AvatarClickActionItem): Builder {
            topItems.add(actionItem)
            return this
        }

        fun addBottomItem(actionItem: AvatarClickActionItem): Builder {
            bottomItems.add(actionItem)
            return this
        }

        fun setItemClickCallback(itemClickCallback: (AvatarClickActionItem, VoiceRoomClickAvatarMoreActionDialog) -> Unit): Builder {
            this.itemClickCallback = itemClickCallback
            return this
        }

        fun setRefreshCallback(refreshVoiceRoomManagerCallback: () -> Unit): Builder {
            this.refreshCallback = refreshVoiceRoomManagerCallback
            return this
        }

        fun build(): VoiceRoomClickAvatarMoreActionDialog {
            return VoiceRoomClickAvatarMoreActionDialog(this)
        }

        /**
         * Explicit getters are used because both callback properties are private.
         */
        fun getItemClickCallback(): ((AvatarClickActionItem, VoiceRoomClickAvatarMoreActionDialog) -> Unit)? {
            return itemClickCallback
        }

        fun getRefreshCallback(): (() -> Unit)? {
            return refreshCallback
        }
    }

    /**
     * Each launcher begins with a mute or unmute item chosen by isMuted, so that toggle is always
     * the first cell of the top grid.
     */
    companion object Launcher {
        /**
         * Anchor panel: mute toggle, invite friends and manage managers on top, and an all-mute
         * item alone in the bottom grid. No user or target id is set on the dialog here, so follow
         * requests carry a null user id.
         */
        fun showAnchorActionDialog(
            fragmentManager: FragmentManager,
            title: String?,
            isMuted: Boolean,
            isManager: Boolean,
            viewModel: VoiceRoomControllerViewModel,
            itemClickCallback: (AvatarClickActionItem, VoiceRoomClickAvatarMoreActionDialog) -> Unit,
        ) {
            val dialog = VoiceRoomClickAvatarMoreActionDialog.Builder(fragmentManager)
            dialog.title = title
            dialog.viewModel = viewModel
            if (isMuted) {
                dialog.addTopItem(
                    AvatarClickActionItem(
                        "取消静音",
                        R.drawable.voice_room_more_action_un_mute,
                        AvatarClickActionType.UN_MUTE
                    )
                )
            } else {
                dialog.addTopItem(
                    AvatarClickActionItem(
                        "静音", R.drawable.voice_room_more_action_mute, AvatarClickActionType.MUTE
                    )
                )
            }
            dialog.addTopItem(
                AvatarClickActionItem(
                    "邀请好友",
                    R.drawable.voice_room_more_action_invite_friends,
                    AvatarClickActionType.INVITE_FRIEND
                )
            ).addTopItem(
                AvatarClickActionItem(
                    "管理房管",
                    R.drawable.voice_room_more_action_add_manager,
                    AvatarClickActionType.MANAGE_ROOM_MANAGER
                )
            ).addBottomItem(
                AvatarClickActionItem(
                    "全部静音", R.drawable.voice_room_more_action_mute, AvatarClickActionType.ALL_MUTE
                )
            ).setItemClickCallback(itemClickCallback).build().showDialog()
        }

        /**
         * The only panel that sets isManager and a refresh callback, so it is the only one whose
         * manager item can be toggled and whose dismissal can trigger a refresh. Example with
         * isMuted=false and isManager=true: the top row holds mute, kick out, profile card, follow
         * and send gift, filling all five grid columns, and the bottom row holds remove manager
         * and manage managers.
         */
        fun showManagerActionDialog(
            fragmentManager: FragmentManager,
            userId: String?,
            targetId: String?,
            title: String?,
            isMuted: Boolean,
            isManager: Boolean,
            viewModel: VoiceRoomControllerViewModel,
            itemClickCallback: (AvatarClickActionItem, VoiceRoomClickAvatarMoreActionDialog) -> Unit,
            refreshVoiceRoomManagerCallback: (() -> Unit),
        ) {
            val dialog = VoiceRoomClickAvatarMoreActionDialog.Builder(fragmentManager)
                .setTitleChained(title)
            dialog.viewModel = viewModel
            if (isMuted) {
                dialog.addTopItem(
                    AvatarClickActionItem(
                        "取消静音",
                        R.drawable.voice_room_more_action_un_mute,
                        AvatarClickActionType.UN_MUTE
                    )
                )
            } else {
                dialog.addTopItem(
                    AvatarClickActionItem(
                        "静音", R.drawable.voice_room_more_action_mute, AvatarClickActionType.MUTE
                    )
                )
            }
            dialog.addTopItem(
                AvatarClickActionItem(
                    "请下坐席",
                    R.drawable.voice_room_more_action_kick_out,
                    AvatarClickActionType.KICK_OUT_ROOM
                )
            ).addTopItem(
                AvatarClickActionItem(
                    "资料卡",
                    R.drawable.voice_room_more_action_user_information,
                    AvatarClickActionType.USER_INFORMATION
                )
            ).addTopItem(
                AvatarClickActionItem(
                    "关注",
                    R.drawable.voice_room_more_action_follow_user,
                    AvatarClickActionType.FOLLOW_USER
                )
            ).addTopItem(
                AvatarClickActionItem(
                    "送礼", R.drawable.voice_room_more_action_send_gift, AvatarClickActionType.SEND_GIFT
                )
            )
            // The label and icon chosen here are only the starting state; updateManagerItems
            // rewrites them whenever a manager event arrives.
            if (isManager) {
                dialog.addBottomItem(
                    AvatarClickActionItem(
                        "取消房管",
                        R.drawable.voice_room_more_action_remove_manager,
                        AvatarClickActionType.REMOVE_MANAGER
                    )
                )
            } else {
                dialog.addBottomItem(
                    AvatarClickActionItem(
                        "设为房管",
                        R.drawable.voice_room_more_action_add_manager,
                        AvatarClickActionType.ADD_MANAGER
                    )
                )
            }
            dialog.addBottomItem(
                AvatarClickActionItem(
                    "管理房管",
                    R.drawable.voice_room_more_action_add_manager,
                    AvatarClickActionType.MANAGE_ROOM_MANAGER
                )
            ).setItemClickCallback(itemClickCallback)
                .setRefreshCallback(refreshVoiceRoomManagerCallback)
            // These private fields can be set here because the companion object sits inside the
            // dialog class; they have to be assigned before showDialog so that the follow query
            // and the toggles see the ids.
            val result = dialog.build().apply {
                this.isManager = isManager
                this.userId = userId
                this.targetId = targetId
                this.isManagerVariant = true
            }
            result.showDialog()
        }

        /**
         * Guest panel: the same five top items as the manager panel, but no bottom items, so the
         * bottom grid and divider are hidden. isManager stays null, which makes toggleManager and
         * updateManagerItems return at once.
         */
        fun showGuestActionDialog(
            fragmentManager: FragmentManager,
            userId: String?,
            targetId: String?,
            title: String?,
            isMuted: Boolean,
            viewModel: VoiceRoomControllerViewModel,
            itemClickCallback: (AvatarClickActionItem, VoiceRoomClickAvatarMoreActionDialog) -> Unit,
        ) {
            val dialog = VoiceRoomClickAvatarMoreActionDialog.Builder(fragmentManager)
                .setTitleChained(title)
            dialog.viewModel = viewModel
            if (isMuted) {
                dialog.addTopItem(
                    AvatarClickActionItem(
                        "取消静音",
                        R.drawable.voice_room_more_action_un_mute,
                        AvatarClickActionType.UN_MUTE
                    )
                )
            } else {
                dialog.addTopItem(
                    AvatarClickActionItem(
                        "静音", R.drawable.voice_room_more_action_mute, AvatarClickActionType.MUTE
                    )
                )
            }
            dialog.addTopItem(
                AvatarClickActionItem(
                    "请下坐席",
                    R.drawable.voice_room_more_action_kick_out,
                    AvatarClickActionType.KICK_OUT_ROOM
                )
            ).addTopItem(
                AvatarClickActionItem(
                    "资料卡",
                    R.drawable.voice_room_more_action_user_information,
                    AvatarClickActionType.USER_INFORMATION
                )
            ).addTopItem(
                AvatarClickActionItem(
                    "关注",
                    R.drawable.voice_room_more_action_follow_user,
                    AvatarClickActionType.FOLLOW_USER
                )
            ).addTopItem(
                AvatarClickActionItem(
                    "送礼", R.drawable.voice_room_more_action_send_gift, AvatarClickActionType.SEND_GIFT
                )
            ).setItemClickCallback(itemClickCallback)
            val result = dialog.build().apply {
                this.userId = userId
                this.targetId = targetId
            }
            result.showDialog()
        }

        /**
         * Mic panel: just the mute toggle and terminate connection, two top cells and no bottom
         * grid.
         */
        fun showMicActionDialog(
            fragmentManager: FragmentManager,
            title: String?,
            isMuted: Boolean,
            viewModel: VoiceRoomControllerViewModel,
            itemClickCallback: (AvatarClickActionItem, VoiceRoomClickAvatarMoreActionDialog) -> Unit,
        ) {
            val dialog = VoiceRoomClickAvatarMoreActionDialog.Builder(fragmentManager)
            dialog.title = title
            dialog.viewModel = viewModel
            if (isMuted) {
                dialog.addTopItem(
                    AvatarClickActionItem(
                        "取消静音",
                        R.drawable.voice_room_more_action_un_mute,
                        AvatarClickActionType.UN_MUTE
                    )
                )
            } else {
                dialog.addTopItem(
                    AvatarClickActionItem(
                        "静音", R.drawable.voice_room_more_action_mute, AvatarClickActionType.MUTE
                    )
                )
            }
            dialog.addTopItem(
                AvatarClickActionItem(
                    "断开连接",
                    R.drawable.voice_room_more_action_finish_mic_connection,
                    AvatarClickActionType.TERMINATE_MIC_CONNECTION
                )
            ).setItemClickCallback(itemClickCallback)
            dialog.build().showDialog()
        }
    }

    /**
     * userId and targetId are passed unchanged into every follow and manager action; only the
     * guest and manager launchers set them.
     */
    private var userId: String? = null
    private var targetId: String? = null
    private var isManagerVariant = false
    private var isManager: Boolean? = null // 房管状态，为 null 时不处理房管相关操作
    private var needsRefresh = false // 房管状态变更后，关闭时是否需要回调刷新
    /**
     * Starts as not followed until a FollowStatus event arrives, so a tap before that sends
     * Follow.
     */
    private var isFollowed = false
    /**
     * Lazy so that updateFollowItems and updateManagerItems can reach an adapter even when they
     * run before onViewCreated has attached it; an adapter that has no data yet just gets no row
     * notifications.
     */
    private val topAdapterLazy = lazy {
        ActionAdapter()
    }
    private val bottomAdapterLazy = lazy {
        ActionAdapter()
    }

    /**
     * Sends the follow-status query for userId and the current session user, then subscribes to
     * the view model's events in the dialog's lifecycleScope, so the handlers stop with the
     * dialog's lifecycle. It runs from onViewCreated; calling it again would add a second
     * subscription.
     */
    private fun loadFollowStatus() {
        builder.viewModel?.sendAction(
            VoiceRoomAction.QueryFollowStatus(
                userId, UserSession.getCurrentUserId()
            )
        )
        // Event types not listed in this when are ignored.
        builder.viewModel?.collectEvents(lifecycleScope) {
            when (it) {
                is VoiceRoomEvent.FollowStatus -> {
                    isFollowed = it.data.followed
                    updateFollowItems()
                }

                is VoiceRoomEvent.Followed -> {
                    isFollowed = true
                    updateFollowItems()
                }

                is VoiceRoomEvent.Unfollowed -> {
                    isFollowed = false
                    updateFollowItems()
                }

                is VoiceRoomEvent.RoomReset -> {
                    // A RoomReset event is treated as the target now being a manager; setting
                    // needsRefresh makes dismiss call the refresh callback later.
                    isManager = true
                    needsRefresh = true
                    updateManagerItems()
                }

                is VoiceRoomEvent.ManagerRemoved -> {
                    // Marks the target as no longer a manager and, like RoomReset, asks for a
                    // refresh on dismiss.
                    isManager = false
                    needsRefresh = true
                    updateManagerItems()
                }
            }
        }
    }

    private fun getTopAdapter(): ActionAdapter {
        return topAdapterLazy.value
    }

    private fun getBottomAdapter(): ActionAdapter {
        return bottomAdapterLazy.value
    }

    /**
     * Rewrites the follow item's icon and text in place from isFollowed; its type stays
     * FOLLOW_USER, so the next tap is decided by isFollowed and not by the type. Example: in the
     * guest panel the follow item is at index 3, so a Followed event changes its text to followed
     * and calls notifyItemChanged(3).
     */
    private fun updateFollowItems() {
        val allActionItems = builder.topItems
        for ((index, item) in allActionItems.withIndex()) {
            if (item.type == AvatarClickActionType.FOLLOW_USER || item.type == AvatarClickActionType.CANCEL_FOLLOW_USER) {
                if (isFollowed) {
                    item.iconRes = R.drawable.voice_room_more_action_cancel_follow_user
                    item.content = "已关注"
                } else {
                    item.iconRes = R.drawable.voice_room_more_action_follow_user
                    item.content = "关注"
                }
                // Skips the notification when the adapter does not hold that position, which is
                // the case before setNewInstance has run.
                if (index in getTopAdapter().data.indices) {
                    getTopAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Does nothing while isManager is null, so panels that never set it keep their bottom items
     * untouched.
     */
    private fun updateManagerItems() {
        if (isManager == null) {
            return
        }
        // Only ADD_MANAGER and REMOVE_MANAGER items are rewritten; the manage-managers item beside
        // them keeps its label and icon.
        val allActionItems = builder.bottomItems
        for ((index, item) in allActionItems.withIndex()) {
            if (item.type == AvatarClickActionType.ADD_MANAGER || item.type == AvatarClickActionType.REMOVE_MANAGER) {
                if (isManager == true) {
                    item.iconRes = R.drawable.voice_room_more_action_remove_manager
                    item.content = "移除房管"
                } else {
                    item.iconRes = R.drawable.voice_room_more_action_add_manager
                    item.content = "设为房管"
                }
                if (index in getBottomAdapter().data.indices) {
                    getBottomAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The action sent depends only on the local isFollowed flag; the flag itself changes only when
     * a Followed or Unfollowed event comes back.
     */
    private fun toggleFollow() {
        if (isFollowed) {
            builder.viewModel?.sendAction(VoiceRoomAction.Unfollow(userId, targetId))
        } else {
            builder.viewModel?.sendAction(
                VoiceRoomAction.Follow(
                    userId, targetId
                )
            )
        }
    }

    /**
     * Sends remove or add according to the current isManager; the local state is updated only by
     * the ManagerRemoved or RoomReset events that follow.
     */
    private fun toggleManager() {
        if (isManager == null) {
            return
        }
        if (isManager == true) {
            builder.viewModel?.sendAction(
                VoiceRoomAction.ManagerRemove(
                    userId, targetId
                )
            )
        } else {
            builder.viewModel?.sendAction(
                VoiceRoomAction.ManagerAdd(
                    userId, targetId
                )
            )
        }
    }

    // 关注和房管操作在面板内处理，其余交给外部回调
    private fun handleItemClick(
        actionItem: AvatarClickActionItem, dialog: VoiceRoomClickAvatarMoreActionDialog, view: View
    ) {
        // The dialog passed in is this same dialog, supplied by ActionAdapter, so the toggles act
        // on the state of the panel that was tapped.
        when (actionItem.type) {
            AvatarClickActionType.FOLLOW_USER, AvatarClickActionType.CANCEL_FOLLOW_USER -> {
                dialog.toggleFollow()
            }

            AvatarClickActionType.ADD_MANAGER, AvatarClickActionType.REMOVE_MANAGER -> {
                dialog.toggleManager()
            }

            else -> dialog.builder.getItemClickCallback()?.let { it(actionItem, dialog) }
        }
    }

    /**
     * Declared inner so its click listener can call the dialog's private handleItemClick; both
     * grids use the same item layout.
     */
    inner class ActionAdapter :
        BaseQuickAdapter<AvatarClickActionItem, BaseViewHolder>(R.layout.vs_item_layout_anchor_click_avatar_more_action) {
        override fun convert(holder: BaseViewHolder, item: AvatarClickActionItem) {
            holder.getViewOrNull<ImageView>(R.id.iv_icon)?.setImageResource(item.iconRes)
            holder.getViewOrNull<TextView>(R.id.tv_action_description)?.text = item.content
            // The listener is set again on every bind and captures that item, so a row reused for
            // another item sends the newly bound item.
            holder.itemView.setOnClickListener {
                handleItemClick(item, this@VoiceRoomClickAvatarMoreActionDialog, it)
            }
        }
    }

    // region viewbinding
    private lateinit var mViewBinding: VsDialogLayoutAnchorClickAvatarMoreActionBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned here and read in onViewCreated, so it must not be touched before
        // the view is created.
        mViewBinding =
            VsDialogLayoutAnchorClickAvatarMoreActionBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rounds only the two top corners by 16dp, matching a sheet that rises from the bottom
        // edge.
        mViewBinding.root.roundCorners(
            16f.dpToPx(),
            Orientation.TOP_LEFT_RIGHT
        )
        mViewBinding.tvTitle.text = builder.title
        // Five columns per row: the manager and guest panels fill one top row exactly, while the
        // anchor and mic panels leave cells empty.
        val topLayoutManager = WrapContentGridLayoutManager(view.context, 5)
        mViewBinding.recyclerViewTop.adapter = getTopAdapter()
        mViewBinding.recyclerViewTop.layoutManager = topLayoutManager
        getTopAdapter().setNewInstance(builder.topItems)
        // The guest and mic panels add no bottom items, so this branch hides both the bottom grid
        // and the divider above it.
        if (builder.bottomItems.isEmpty()) {
            mViewBinding.recyclerViewBottom.visibility = View.GONE
            mViewBinding.viewDivider.visibility = View.GONE
        } else {
            mViewBinding.recyclerViewBottom.visibility = View.VISIBLE
            mViewBinding.viewDivider.visibility = View.VISIBLE
            val bottomLayoutManager = WrapContentGridLayoutManager(view.context, 5)
            mViewBinding.recyclerViewBottom.adapter = getBottomAdapter()
            mViewBinding.recyclerViewBottom.layoutManager = bottomLayoutManager
            getBottomAdapter().setNewInstance(builder.bottomItems)
        }
        // 请求初始化关注状态，并且监听关注状态更新
        loadFollowStatus()
    }

    /**
     * Calls the refresh callback after the dialog is gone, and only when a manager event arrived
     * while it was open; if no refresh callback was set, nothing is called.
     */
    override fun dismiss() {
        super.dismiss()
        if (needsRefresh) {
            builder.getRefreshCallback()?.let { it() }
        }
    }
    // endregion
}
