/*
 * Shows a bottom-sheet menu of action buttons for a user on a voice-room seat, laid out as a top
 * grid and an optional bottom grid, each five columns wide. The companion's show functions fill a
 * DialogBuilder with AvatarClickActionItem entries chosen from the caller's flags and identities,
 * then build and show the dialog. The dialog reads everything back from that builder. Once its
 * view exists, the dialog asks the view model for user info and collects its states to relabel the
 * follow and manager buttons. Follow and manager clicks become view-model intents inside the
 * dialog, and every other click goes to the caller's callback.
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
import com.brivatix.common.util.LogUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.layout_dsl.dpToPx
import com.brivatix.ui.manager.WrapContentGridLayoutManager
import com.talteren.network.RightsManagement
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.databinding.VsDialogLayoutAnchorClickAvatarMoreActionBinding
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.RoomIntent
import com.qz.voiceroomsdk.model.VoiceRoomState

/**
 * 对麦上主播的更多操作
 */
class CloudRoomClickAvatarMoreActionDialog(private val builder: DialogBuilder = DialogBuilder(null)) :
    BaseBottomDialog(builder.getFragmentManager()) {

    /**
     * Account that the follow, manager and user-info intents act for. Only showRightsMenu sets it,
     * so it stays null for dialogs opened through showHostMenu or showMicMenu.
     */
    private var userId: String? = null
    /**
     * User that the follow and manager intents act on. Like userId, only showRightsMenu assigns
     * it, and it does so before showDialog.
     */
    private var targetId: String? = null
    /**
     * Set to true by showRightsMenu just before the dialog is shown.
     */
    private var shown = false
    /**
     * Stays null until an AddVoiceRoomManagerState or RemoveVoiceRoomManagerState arrives. While
     * it is null, updateManagerItems does nothing and sendManagerRequest sends no intent.
     */
    private var isManager: Boolean? = null
    /**
     * Set to true together with isManager by each manager state.
     */
    private var optionsLoaded = false
    /**
     * Follow relation as last reported by the view model. It starts false, so a follow tap before
     * AcceptUserInfoState arrives sends FollowUser.
     */
    private var followed: Boolean = false
    /**
     * Assigned in onCreateView so that onViewCreated can use it. Reading it before that would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: VsDialogLayoutAnchorClickAvatarMoreActionBinding
    /**
     * Requests the target's user info and subscribes to the view-model states that change the
     * follow or manager labels. Each matching state overwrites the local flag and then re-renders
     * the affected buttons, so a label follows what the view model last reported, not the tap
     * itself.
     */
    private fun loadFollowState() {
        // Sends userId together with the signed-in account id. With a null view model, neither
        // this request nor the collection below happens.
        builder.getViewModel()?.sendIntent(RoomIntent.GetUserInfo(userId, UserSession.Account.currentUserId()))
        // Collects in the fragment's lifecycleScope, so the collection is cancelled when the
        // dialog fragment is destroyed.
        builder.getViewModel()?.collectState(
            lifecycleScope
        ) { state ->
            if (state is VoiceRoomState.AcceptUserInfoState) {
                // Takes the follow relation straight from the fetched user info; the log call
                // below only records it.
                followed = state.userInfoEntity.followed
                updateFollowItems()
                LogUtil.log("dsdsdsds",state.userInfoEntity.followed.toString())
            }else if(state is VoiceRoomState.FollowUserSuccessState){//关注
                // A successful follow sets the flag to true without fetching user info again, so
                // the button switches to its followed look on this state alone.
                followed = true
                updateFollowItems()
            }else if(state is VoiceRoomState.UnfollowUserSuccessState){//取关
                followed = false
                updateFollowItems()
            }else if(state is VoiceRoomState.AddVoiceRoomManagerState){//设为房管
                // Both manager states set isManager and optionsLoaded before re-rendering the
                // bottom grid.
                isManager = true
                optionsLoaded = true
                updateManagerItems()
            }else if(state is VoiceRoomState.RemoveVoiceRoomManagerState){//取消房管
                isManager = false
                optionsLoaded = true
                updateManagerItems()
            }
        }
    }

    /**
     * Both adapters are inner ActionAdapter instances, so their click handlers can reach the
     * dialog's request methods and its builder. They are created on first access in onViewCreated.
     */
    private val topAdapter: ActionAdapter by lazy { ActionAdapter()  }

    private val bottomAdapter: ActionAdapter by lazy { ActionAdapter() }

    /**
     * Only inflates the binding; all setup of titles, grids and state loading waits for
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = VsDialogLayoutAnchorClickAvatarMoreActionBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rounds only the top-left and top-right corners by 16dp, which suits a sheet anchored at
        // the bottom of the screen.
        mViewBinding.root.roundCorners(dpToPx(16f), Orientation.TOP_LEFT_RIGHT)
        mViewBinding.tvTitle.text = builder.getTitle()
        // Uses five spans per row. For example, seven items fill one row of five and then a second
        // row of two.
        val gridLayoutManager = WrapContentGridLayoutManager(view.context, 5)
        mViewBinding.recyclerViewTop.adapter = topAdapter
        mViewBinding.recyclerViewTop.layoutManager = gridLayoutManager
        // The top list is bound even when it is empty; only the bottom grid is ever hidden.
        topAdapter.setNewInstance(builder.getTopItems())
        // When the bottom list is empty, both the bottom grid and its divider are hidden. Menus
        // from showMicMenu or addBasicItems have no bottom items, so they show only the top grid.
        if (builder.getBottomItems().isEmpty()) {
            mViewBinding.recyclerViewBottom.visibility = View.GONE
            mViewBinding.viewDivider.visibility = View.GONE
        } else {
            mViewBinding.recyclerViewBottom.visibility = View.VISIBLE
            mViewBinding.viewDivider.visibility = View.VISIBLE
            val bottomGridLayoutManager = WrapContentGridLayoutManager(view.context, 5)
            mViewBinding.recyclerViewBottom.adapter = bottomAdapter
            mViewBinding.recyclerViewBottom.layoutManager = bottomGridLayoutManager
            bottomAdapter.setNewInstance(builder.getBottomItems())
        }

        // Runs after both adapters hold their items. State updates call notifyItemChanged behind
        // an index check against adapter data, and with empty adapters every row refresh would be
        // skipped.
        loadFollowState()
    }

    /**
     * Relabels every follow-type button in the top list from the followed flag and rebinds that
     * row. Only the icon and text change; the item's type stays as it was, and the click path
     * picks follow or unfollow from the flag, not from the type. Bottom items are not checked
     * here.
     */
    private fun updateFollowItems() {
        val topItems = builder.getTopItems()
        topItems.forEachIndexed { index, item ->
            if (item.type == AvatarClickActionType.FOLLOW_USER || item.type == AvatarClickActionType.CANCEL_FOLLOW_USER) {
                // When followed is true, the button shows the cancel-follow icon with the followed
                // label; when false, it shows the follow icon and label again.
                if (followed) {
                    item.iconRes = R.drawable.voice_room_more_action_cancel_follow_user
                    item.content = "已关注"
                } else {
                    item.iconRes = R.drawable.voice_room_more_action_follow_user
                    item.content = "关注"
                }
                // Refreshes only rows the adapter actually holds. For an index at or past
                // topAdapter.data.size, the item object is still updated, but no row is notified.
                if (index >= 0 && index < topAdapter.data.size) {
                    topAdapter.notifyItemChanged(index)
                    LogUtil.log("dsdsdsds",followed.toString())
                }
            }
        }
    }

    /**
     * Same pattern as updateFollowItems, applied to the manager buttons in the bottom list and
     * driven by isManager. It returns at once while isManager is still null.
     */
    private fun updateManagerItems() {
        if (isManager == null) return
        val bottomItems = builder.getBottomItems()
        bottomItems.forEachIndexed { index, item ->
            if (item.type == AvatarClickActionType.ADD_MANAGER || item.type == AvatarClickActionType.REMOVE_MANAGER) {
                // When isManager is true, the button offers removing the manager role; when false,
                // it offers adding it.
                if (isManager == true) {
                    item.iconRes = R.drawable.voice_room_more_action_remove_manager
                    item.content = "移除房管"
                } else {
                    item.iconRes = R.drawable.voice_room_more_action_add_manager
                    item.content = "设为房管"
                }
                if (index >= 0 && index < bottomAdapter.data.size) {
                    bottomAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Picks the intent from the current flag: followed true sends UnfollowUser, false sends
     * FollowUser. The flag is not changed here; it flips only when the matching success state
     * comes back, so a second tap before then sends the same intent again.
     */
    private fun sendFollowRequest() {
        val targetState = followed
        val viewModel = builder.getViewModel()
        if (targetState) {
            viewModel?.sendIntent(RoomIntent.UnfollowUser(userId, targetId))
        } else {
            viewModel?.sendIntent(RoomIntent.FollowUser(userId, targetId))
        }
    }

    /**
     * Toggles the target's manager role from isManager: true sends RemoveVoiceRoomManager, false
     * sends AddVoiceRoomManager. The elvis return makes a tap do nothing until a manager state has
     * set isManager.
     */
    private fun sendManagerRequest() {
        val target = isManager ?: return
        val viewModel = builder.getViewModel()
        if (target) {
            viewModel?.sendIntent(RoomIntent.RemoveVoiceRoomManager(userId, targetId))
        } else {
            viewModel?.sendIntent(RoomIntent.AddVoiceRoomManager(userId, targetId))
        }
    }

    /**
     * Only delegates to the base dialog; no extra teardown is done here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Renders one AvatarClickActionItem per grid cell and routes taps on it. It is an inner class
     * so that convert can call the dialog's private request methods and read its builder.
     */
    inner class ActionAdapter :
        BaseQuickAdapter<AvatarClickActionItem, BaseViewHolder>(R.layout.vs_item_layout_anchor_click_avatar_more_action) {
        override fun convert(holder: BaseViewHolder, item: AvatarClickActionItem) {
            // getViewOrNull leaves a view unset instead of throwing when the row layout lacks it.
            holder.getViewOrNull<ImageView>(R.id.iv_icon)?.setImageResource(item.iconRes)
            holder.getViewOrNull<TextView>(R.id.tv_action_description)?.text = item.content
            // The listener is attached again on every bind and captures the item bound at that
            // time.
            holder.itemView.setOnClickListener {
                // Follow and manager types, in either direction, are handled inside the dialog
                // through view-model intents, and the callback never receives them.
                when (item.type) {
                    AvatarClickActionType.FOLLOW_USER,
                    AvatarClickActionType.CANCEL_FOLLOW_USER -> {
                        sendFollowRequest()
                    }
                    AvatarClickActionType.ADD_MANAGER,
                    AvatarClickActionType.REMOVE_MANAGER -> {
                        sendManagerRequest()
                    }
                    else -> {
                        // All other types go to the caller along with this dialog, so the caller
                        // decides what the tap does and whether to dismiss. If no callback is set,
                        // the tap does nothing.
                        builder.getItemClickCallback()?.invoke(item, this@CloudRoomClickAvatarMoreActionDialog)
                    }
                }
            }
        }
    }

    /**
     * Holds everything the dialog reads: both item lists, the title, the view model, the click
     * callback and the fragment manager passed to BaseBottomDialog. The dialog keeps this builder
     * and reads it again during state updates, not only at creation.
     */
    class DialogBuilder(private val fragmentManager: FragmentManager?) {
        /**
         * Each list keeps insertion order, which becomes the cell order in its grid; duplicate
         * items are not filtered out.
         */
        private val topItems = mutableListOf<AvatarClickActionItem>()
        private val bottomItems = mutableListOf<AvatarClickActionItem>()
        private var itemClickCallback: ((AvatarClickActionItem, CloudRoomClickAvatarMoreActionDialog) -> Unit)? =
            null
        private var title: String? = null
        /**
         * Without a view model, the dialog neither loads the follow state nor sends follow or
         * manager intents.
         */
        private var viewModel: CloudListenControllerViewModel? = null
        fun addBottomItem(actionItem: AvatarClickActionItem): DialogBuilder {
            bottomItems.add(actionItem)
            return this
        }

        fun addTopItem(actionItem: AvatarClickActionItem): DialogBuilder {
            topItems.add(actionItem)
            return this
        }

        fun setItemClickCallback(itemClickCallback: (AvatarClickActionItem, CloudRoomClickAvatarMoreActionDialog) -> Unit): DialogBuilder {
            this.itemClickCallback = itemClickCallback
            return this
        }
        /**
         * Unlike most setters here, this one returns Unit, so it cannot be chained.
         */
        fun setViewModel(viewModel: CloudListenControllerViewModel?) {
          this.viewModel = viewModel
        }
        /**
         * Chainable form of setTitle; both write the same field.
         */
        fun withTitle(title: String?): DialogBuilder {
            this.title = title
            return this
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        /**
         * Passes this builder to the dialog's constructor, which also hands the fragment manager
         * on to BaseBottomDialog.
         */
        fun build(): CloudRoomClickAvatarMoreActionDialog {
            return CloudRoomClickAvatarMoreActionDialog(this)
        }

        /**
         * Returns the builder's own list, so updateFollowItems changes the same item objects that
         * were added here.
         */
        fun getTopItems(): MutableList<AvatarClickActionItem> {
            return topItems
        }

        fun getBottomItems(): MutableList<AvatarClickActionItem> {
            return bottomItems
        }

        fun getItemClickCallback(): ((AvatarClickActionItem, CloudRoomClickAvatarMoreActionDialog) -> Unit)? {
            return itemClickCallback
        }
        fun getViewModel(): CloudListenControllerViewModel? {
            return viewModel
        }
        fun getTitle(): String? {
            return title
        }
        fun getFragmentManager(): FragmentManager? {
            return fragmentManager
        }
    }

    /**
     * Each helper here creates its own DialogBuilder, fills it, and ends by building and showing a
     * dialog.
     */
    companion object {
        /**
         * 主持人显示麦上对象操作菜单
         */
        fun showHostMenu(
            fragmentManager: FragmentManager,
            title: String?,
            isMuted: Boolean, viewModel: CloudListenControllerViewModel,
            itemClickCallback: (AvatarClickActionItem, CloudRoomClickAvatarMoreActionDialog) -> Unit
        ) {
            // Host menu: the first top cell depends on isMuted (true gives UN_MUTE, false gives
            // MUTE), followed by invite and decorate cells, and the bottom grid has a single
            // all-mute cell. userId and targetId are not assigned on this path.
            val builder = DialogBuilder(fragmentManager)
            builder.setTitle(title)
            builder.setViewModel(viewModel)
            // Add items based on conditions
            if (isMuted) {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "取消静音",
                        iconRes = R.drawable.voice_room_more_action_un_mute,
                        type = AvatarClickActionType.UN_MUTE
                    )
                )
            } else {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "静音",
                        iconRes = R.drawable.voice_room_more_action_mute,
                        type = AvatarClickActionType.MUTE
                    )
                )
            }
            // The all-mute item is added in the middle of the top items but goes to the bottom
            // list, so the top order stays mute toggle, invite, decorate.
            builder.addBottomItem(
                AvatarClickActionItem(
                    content = "全部静音",
                    iconRes = R.drawable.voice_room_more_action_mute,
                    type = AvatarClickActionType.ALL_MUTE
                )
            )
            // Common items
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "邀请好友",
                    iconRes = R.drawable.voice_room_more_action_invite_friends,
                    type = AvatarClickActionType.INVITE_FRIEND
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "装扮麦位",
                    iconRes = R.drawable.img_decoration_wheat,
                    type = AvatarClickActionType.DECORATE_MICPHONE
                )
            )
            builder.setItemClickCallback(itemClickCallback)
            // showDialog comes from BaseBottomDialog and uses the fragment manager given to the
            // builder.
            builder.build().showDialog()
        }

        /**
         * Seat menu with three top cells and no bottom items, so only the top grid is shown.
         */
        fun showMicMenu(
            fragmentManager: FragmentManager,
            title: String?,
            isMuted: Boolean, viewModel: CloudListenControllerViewModel,
            itemClickCallback: (AvatarClickActionItem, CloudRoomClickAvatarMoreActionDialog) -> Unit
        ) {
            val builder = DialogBuilder(fragmentManager)
            builder.setTitle(title)
            builder.setViewModel(viewModel)
            // Add items based on conditions
            if (isMuted) {
                // Here isMuted true adds the MUTE item and false adds UN_MUTE, which is the
                // reverse of the mapping in showHostMenu.
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "静音",
                        iconRes = R.drawable.voice_room_more_action_mute,
                        type = AvatarClickActionType.MUTE
                    )
                )
            } else {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "取消静音",
                        iconRes = R.drawable.voice_room_more_action_un_mute,
                        type = AvatarClickActionType.UN_MUTE
                    )
                )
            }
            // The disconnect cell is handled through itemClickCallback, like every type other than
            // follow and manager.
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "断开连接",
                    iconRes = R.drawable.voice_room_more_action_finish_mic_connection,
                    type = AvatarClickActionType.TERMINATE_MIC_CONNECTION
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "装扮麦位",
                    iconRes = R.drawable.img_decoration_wheat,
                    type = AvatarClickActionType.DECORATE_MICPHONE
                )
            )
            builder.setItemClickCallback(itemClickCallback)
            // Build and show the bottom sheet dialog
            builder.build().showDialog()
        }

        /**
         * Picks an item set from the viewer's identity (oWnIdentity) and the target's identity
         * (oTherIdentity), then shows the dialog with userId and targetId set. Pairs not listed in
         * the nested whens add no items, which leaves an empty top grid and a hidden bottom grid.
         */
        fun showRightsMenu(
            fragmentManager: FragmentManager,
            userId: String?,
            targetId: String?,
            title: String?,
            isMuted: Boolean,
            oWnIdentity: RightsManagement,
            oTherIdentity: RightsManagement,
            viewModel: CloudListenControllerViewModel,
            isBanned: Boolean,
            itemClickCallback: (AvatarClickActionItem, CloudRoomClickAvatarMoreActionDialog) -> Unit
        ) {
            val builder = DialogBuilder(fragmentManager)
            builder.withTitle(title)
            builder.setViewModel(viewModel)
            // Worked case: oWnIdentity HOST with oTherIdentity ORDINARY_USER calls
            // addModeratorItems. That gives five top cells (mute toggle, info, leave-seat, follow,
            // gift) and two bottom cells (ban toggle, then KIKE_OUT_ROOM).
            when (oWnIdentity) {
                // A platform manager gets basic items for another platform manager and limited
                // items for every other listed identity.
                RightsManagement.PLATFORM_MANAGER -> {
                    when (oTherIdentity) {
                        RightsManagement.PLATFORM_MANAGER -> {
                            addBasicItems(builder)
                        }
                        RightsManagement.GUILD_ADMIN -> {
                            addLimitedItems(builder, isBanned)
                        }
                        RightsManagement.HOST -> {
                            addLimitedItems(builder, isBanned)
                        }
                        RightsManagement.ORDINARY_USER -> {
                            addLimitedItems(builder, isBanned)
                        }
                        RightsManagement.WHEAT_HOST -> {
                            addLimitedItems(builder, isBanned)
                        }
                        else -> {}
                    }
                }
                // A guild admin gets basic items for platform managers and guild admins, and
                // limited items for the other listed identities.
                RightsManagement.GUILD_ADMIN -> {
                    when (oTherIdentity) {
                        RightsManagement.PLATFORM_MANAGER -> {
                            addBasicItems(builder)
                        }
                        RightsManagement.GUILD_ADMIN -> {
                            addBasicItems(builder)
                        }
                        RightsManagement.HOST -> {
                            addLimitedItems(builder, isBanned)
                        }
                        RightsManagement.ORDINARY_USER -> {
                            addLimitedItems(builder, isBanned)
                        }
                        RightsManagement.WHEAT_HOST -> {
                            addLimitedItems(builder, isBanned)
                        }
                        else -> {}
                    }
                }
                // A host gets moderator items only for an ordinary user; every other listed
                // identity gets basic items.
                RightsManagement.HOST -> {
                    when (oTherIdentity) {
                        RightsManagement.PLATFORM_MANAGER -> {
                            addBasicItems(builder)
                        }
                        RightsManagement.GUILD_ADMIN -> {
                            addBasicItems(builder)
                        }
                        RightsManagement.HOST -> {
                            addBasicItems(builder)
                        }
                        // addModeratorItems takes isBanned before isMuted, the reverse of
                        // addOwnerItems and addMemberItems, and this call follows that order.
                        RightsManagement.ORDINARY_USER -> {
                            addModeratorItems(builder, isBanned, isMuted)
                        }
                        RightsManagement.WHEAT_HOST -> {
                            addBasicItems(builder)
                        }
                        else -> {}
                    }
                }
                // An ordinary user gets basic items whatever the target's identity is.
                RightsManagement.ORDINARY_USER -> {
                    addBasicItems(builder)
                }
                // This branch has no case for a WHEAT_HOST target, so that pair falls to else and
                // adds nothing.
                RightsManagement.WHEAT_HOST -> {
                    when (oTherIdentity) {
                        RightsManagement.PLATFORM_MANAGER -> {
                            addBasicItems(builder)
                        }
                        RightsManagement.GUILD_ADMIN -> {
                            addRemovableItems(builder)
                        }
                        RightsManagement.HOST -> {
                            addMemberItems(builder, isMuted, isBanned)
                        }
                        RightsManagement.ORDINARY_USER -> {
                            addOwnerItems(builder, isMuted, isBanned)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
            builder.setItemClickCallback(itemClickCallback)
            // userId, targetId and shown are assigned before showDialog, so they are already in
            // place when onViewCreated calls loadFollowState.
            builder.build().apply {
                this.userId = userId
                this.targetId = targetId
                shown = true
            }.showDialog()
        }

        /**
         * Top cells: mute toggle, info card, leave-seat, follow, gift. Bottom cells: ban toggle,
         * then KIKE_OUT_ROOM. Used when a WHEAT_HOST views an ORDINARY_USER.
         */
        fun addOwnerItems(builder: DialogBuilder, isMuted: Boolean, isBanned: Boolean) {
            // isMuted true adds MUTE and false adds UN_MUTE, the same mapping as in showMicMenu.
            if (isMuted) {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "静音",
                        iconRes = R.drawable.voice_room_more_action_mute,
                        type = AvatarClickActionType.MUTE
                    )
                )
            } else {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "取消静音",
                        iconRes = R.drawable.voice_room_more_action_un_mute,
                        type = AvatarClickActionType.UN_MUTE
                    )
                )
            }
            // Common items
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "资料卡",
                    iconRes = R.drawable.voice_room_more_action_user_information,
                    type = AvatarClickActionType.USER_INFORMATION
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "请下坐席",
                    iconRes = R.drawable.voice_room_more_action_kick_out,
                    type = AvatarClickActionType.KICK_OUT_ROOM
                )
            )
            // Always starts with the not-followed icon and label; updateFollowItems replaces them
            // once AcceptUserInfoState arrives.
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "关注",
                    iconRes = R.drawable.voice_room_more_action_follow_user,
                    type = AvatarClickActionType.FOLLOW_USER
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "送礼",
                    iconRes = R.drawable.voice_room_more_action_send_gift,
                    type = AvatarClickActionType.SEND_GIFT
                )
            )
            // isBanned true offers CANCELPROHIBITION and false offers PROHIBITION, so the cell
            // always offers the opposite of the current ban state.
            if (isBanned) {
                builder.addBottomItem(
                    AvatarClickActionItem(
                        content = "取消禁言",
                        iconRes = R.drawable.cloud_room_cancel_jingyan,
                        type = AvatarClickActionType.CANCELPROHIBITION
                    )
                )
            } else {
                builder.addBottomItem(
                    AvatarClickActionItem(
                        content = "禁言",
                        iconRes = R.drawable.cloud_room_jingyan,
                        type = AvatarClickActionType.PROHIBITION
                    )
                )
            }
            // KIKE_OUT_ROOM is a separate enum value from the top grid's KICK_OUT_ROOM, and the
            // callback receives whichever one was tapped.
            builder.addBottomItem(
                AvatarClickActionItem(
                    content = "踢出房间",
                    iconRes = R.drawable.cloud_room_tichufangjian,
                    type = AvatarClickActionType.KIKE_OUT_ROOM
                )
            )
        }

        /**
         * Same cells as addOwnerItems, plus a REMOVE_ROOM cell at the start of the bottom grid.
         * Used when a WHEAT_HOST views a HOST.
         */
        fun addMemberItems(builder: DialogBuilder, isMuted: Boolean, isBanned: Boolean) {
            if (isMuted) {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "静音",
                        iconRes = R.drawable.voice_room_more_action_mute,
                        type = AvatarClickActionType.MUTE
                    )
                )
            } else {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "取消静音",
                        iconRes = R.drawable.voice_room_more_action_un_mute,
                        type = AvatarClickActionType.UN_MUTE
                    )
                )
            }
            // Common items
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "资料卡",
                    iconRes = R.drawable.voice_room_more_action_user_information,
                    type = AvatarClickActionType.USER_INFORMATION
                ),
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "请下坐席",
                    iconRes = R.drawable.voice_room_more_action_kick_out,
                    type = AvatarClickActionType.KICK_OUT_ROOM
                ),
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "关注",
                    iconRes = R.drawable.voice_room_more_action_follow_user,
                    type = AvatarClickActionType.FOLLOW_USER
                ),
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "送礼",
                    iconRes = R.drawable.voice_room_more_action_send_gift,
                    type = AvatarClickActionType.SEND_GIFT
                ),
            )
            // Added before the ban toggle, so REMOVE_ROOM becomes bottom cell zero and the ban
            // toggle cell one.
            builder.addBottomItem(
                AvatarClickActionItem(
                    content = "移交房间",
                    iconRes = R.drawable.cloud_room_yijiaofangjian,
                    type = AvatarClickActionType.REMOVE_ROOM
                )
            )
            if (isBanned) {
                builder.addBottomItem(
                    AvatarClickActionItem(
                        content = "取消禁言",
                        iconRes = R.drawable.cloud_room_cancel_jingyan,
                        type = AvatarClickActionType.CANCELPROHIBITION
                    )
                )
            } else {
                builder.addBottomItem(
                    AvatarClickActionItem(
                        content = "禁言",
                        iconRes = R.drawable.cloud_room_jingyan,
                        type = AvatarClickActionType.PROHIBITION
                    )
                )
            }
            builder.addBottomItem(
                AvatarClickActionItem(
                    content = "踢出房间",
                    iconRes = R.drawable.cloud_room_tichufangjian,
                    type = AvatarClickActionType.KIKE_OUT_ROOM
                )
            )
        }

        /**
         * Has no mute, leave-seat, ban or kick cells: three top cells (info, follow, gift) and a
         * single REMOVE_ROOM bottom cell. Used when a WHEAT_HOST views a GUILD_ADMIN.
         */
        fun addRemovableItems(builder: DialogBuilder) {
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "资料卡",
                    iconRes = R.drawable.voice_room_more_action_user_information,
                    type = AvatarClickActionType.USER_INFORMATION
                ),
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "关注",
                    iconRes = R.drawable.voice_room_more_action_follow_user,
                    type = AvatarClickActionType.FOLLOW_USER
                ),
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "送礼",
                    iconRes = R.drawable.voice_room_more_action_send_gift,
                    type = AvatarClickActionType.SEND_GIFT
                ),
            )
            builder.addBottomItem(
                AvatarClickActionItem(
                    content = "移交房间",
                    iconRes = R.drawable.cloud_room_yijiaofangjian,
                    type = AvatarClickActionType.REMOVE_ROOM
                )
            )
        }

        /**
         * Same cells in the same order as addOwnerItems. Only the parameter order differs, with
         * isBanned before isMuted, so positional calls must match it.
         */
        fun addModeratorItems(builder: DialogBuilder, isBanned: Boolean, isMuted: Boolean) {
            // As in addOwnerItems, isMuted true adds MUTE and false adds UN_MUTE.
            if (isMuted) {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "静音",
                        iconRes = R.drawable.voice_room_more_action_mute,
                        type = AvatarClickActionType.MUTE
                    )
                )
            } else {
                builder.addTopItem(
                    AvatarClickActionItem(
                        content = "取消静音",
                        iconRes = R.drawable.voice_room_more_action_un_mute,
                        type = AvatarClickActionType.UN_MUTE
                    )
                )
            }
            // Common items
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "资料卡",
                    iconRes = R.drawable.voice_room_more_action_user_information,
                    type = AvatarClickActionType.USER_INFORMATION
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "请下坐席",
                    iconRes = R.drawable.voice_room_more_action_kick_out,
                    type = AvatarClickActionType.KICK_OUT_ROOM
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "关注",
                    iconRes = R.drawable.voice_room_more_action_follow_user,
                    type = AvatarClickActionType.FOLLOW_USER
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "送礼",
                    iconRes = R.drawable.voice_room_more_action_send_gift,
                    type = AvatarClickActionType.SEND_GIFT
                )
            )
            if (isBanned) {
                builder.addBottomItem(
                    AvatarClickActionItem(
                        content = "取消禁言",
                        iconRes = R.drawable.cloud_room_cancel_jingyan,
                        type = AvatarClickActionType.CANCELPROHIBITION
                    )
                )
            } else {
                builder.addBottomItem(
                    AvatarClickActionItem(
                        content = "禁言",
                        iconRes = R.drawable.cloud_room_jingyan,
                        type = AvatarClickActionType.PROHIBITION
                    )
                )
            }
            builder.addBottomItem(
                AvatarClickActionItem(
                    content = "踢出房间",
                    iconRes = R.drawable.cloud_room_tichufangjian,
                    type = AvatarClickActionType.KIKE_OUT_ROOM
                )
            )
        }

        /**
         * Like addModeratorItems without the mute toggle: four top cells, plus the ban toggle and
         * KIKE_OUT_ROOM in the bottom grid.
         */
        fun addLimitedItems(builder: DialogBuilder, isBanned: Boolean) {
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "资料卡",
                    iconRes = R.drawable.voice_room_more_action_user_information,
                    type = AvatarClickActionType.USER_INFORMATION
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "请下坐席",
                    iconRes = R.drawable.voice_room_more_action_kick_out,
                    type = AvatarClickActionType.KICK_OUT_ROOM
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "关注",
                    iconRes = R.drawable.voice_room_more_action_follow_user,
                    type = AvatarClickActionType.FOLLOW_USER
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "送礼",
                    iconRes = R.drawable.voice_room_more_action_send_gift,
                    type = AvatarClickActionType.SEND_GIFT
                )
            )
            // Same ban toggle as the other helpers: a banned target gets CANCELPROHIBITION, any
            // other target gets PROHIBITION.
            if (isBanned) {
                builder.addBottomItem(
                    AvatarClickActionItem(
                        content = "取消禁言",
                        iconRes = R.drawable.cloud_room_cancel_jingyan,
                        type = AvatarClickActionType.CANCELPROHIBITION
                    )
                )
            } else {
                builder.addBottomItem(
                    AvatarClickActionItem(
                        content = "禁言",
                        iconRes = R.drawable.cloud_room_jingyan,
                        type = AvatarClickActionType.PROHIBITION
                    )
                )
            }
            builder.addBottomItem(
                AvatarClickActionItem(
                    content = "踢出房间",
                    iconRes = R.drawable.cloud_room_tichufangjian,
                    type = AvatarClickActionType.KIKE_OUT_ROOM
                )
            )
        }

        /**
         * Adds three top cells (info, follow, gift) and no bottom items, so onViewCreated hides
         * the bottom grid and the divider.
         */
        fun addBasicItems(builder: DialogBuilder) {
            // Common items
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "资料卡",
                    iconRes = R.drawable.voice_room_more_action_user_information,
                    type = AvatarClickActionType.USER_INFORMATION
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "关注",
                    iconRes = R.drawable.voice_room_more_action_follow_user,
                    type = AvatarClickActionType.FOLLOW_USER
                )
            )
            builder.addTopItem(
                AvatarClickActionItem(
                    content = "送礼",
                    iconRes = R.drawable.voice_room_more_action_send_gift,
                    type = AvatarClickActionType.SEND_GIFT
                )
            )
        }
    }
}
