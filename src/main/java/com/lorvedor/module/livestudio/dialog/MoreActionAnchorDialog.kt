/*
 * Shows the anchor's bottom "more actions" sheet: a five-column grid of menu options from the
 * app's bottom-menu resources and a four-column row of share options. Builder holds all settings
 * and the action listener. onViewCreated filters the menu options against those flags and sets the
 * initial checked states. A tap toggles checkable items, reports the option and its checked state
 * to the listener, then closes the sheet. The dialog registers with the IM client, so incoming
 * messages of the listed types refresh UnreadModel, and its count drives the red dot on option
 * type 1. Since the settings live only in the Builder, a dialog the system recreates closes itself
 * at once.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvedor.module.livestudio.databinding.DialogMoreActionWatcherBinding
import com.lorvedor.module.livestudio.model.UnreadModel
import com.lorvedor.module.livestudio.util.ClipboardUtil
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.AppResources

/**
 * The private constructor makes Builder.build() the way in; it passes the fragment manager to the
 * base class and keeps the builder for later flag lookups.
 */
class MoreActionAnchorDialog private constructor(builder: Builder) : BaseBottomDialog(builder.getFragmentManager()), OnItemClickListener {
    /** The one the system recreates; it closes itself in onCreate. */
    constructor() : this(Builder(null))

    /**
     * Null when no bottom menu is configured; then both the grid data and the share list are null.
     */
    private val anchorMenu = AppResources.instance.getBottomMenu()?.anchorMenu
    private lateinit var mViewBinding: DialogMoreActionWatcherBinding
    private val menuAdapter = AnchorMoreActionListAdapter()
    private val builder: Builder = builder

    /**
     * Scoped to this dialog through ViewModelProvider(this) and created on first use in onCreate.
     */
    private val mUnreadModel by lazy {
        ViewModelProvider(this).get(UnreadModel::class.java)
    }

    /**
     * Handles only type 22, copying a link to the clipboard; other share types do nothing. The
     * item is looked up in the typed share adapter by position.
     */
    private fun onShareItemClick(
        adapter: ShareMoreActionListAdapter,
        dialog: MoreActionAnchorDialog,
        adapter1: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position]
        when (item.menuType) {
            22 -> {
                // falls back to the builder's link when the option has none
                val copyUrl = if (item.url.isNullOrEmpty()) {
                    dialog.builder.getCopyUrl()
                } else {
                    item.url!!
                }
                // After copying, the sheet closes.
                ClipboardUtil.instance.copyToClipboard(view.context, copyUrl)
                dialog.dismiss()
            }
        }
    }

    /**
     * Shows the red dot on each type 1 option while unreadCount is above zero and clears it at
     * zero, then redraws the whole grid.
     */
    private fun updateRedPoint(unreadCount: Int) {
        for (item in menuAdapter.data) {
            if (item.menuType == 1) {
                item.isShowRedPoint = unreadCount > 0
            }
        }
        menuAdapter.notifyDataSetChanged()
    }

    /**
     * Order matters: the checked state is flipped before the listener runs, so onAction gets the
     * new value (an unchecked type 12 arrives as true). The sheet then closes, allowing state loss
     * so a click during state saving does not throw.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        toggleCheckedItem(position)
        val menuOption = menuAdapter.getItem(position)
        builder.getListener()?.onAction(menuOption, menuOption.isChecked)
        dismissAllowingStateLoss()
    }

    /**
     * Options that cannot be checked are still redrawn but keep their state.
     */
    private fun toggleCheckedItem(position: Int) {
        val menuOption = menuAdapter.getItem(position)
        if (isCheckableMenuType(menuOption.menuType)) {
            menuOption.isChecked = !menuOption.isChecked
        }
        menuAdapter.notifyItemChanged(position)
    }

    override fun getDimAmount(): Float? {
        return 0.1f
    }

    /**
     * Types 5, 9, 12 and 13 act as toggles; onViewCreated sets their initial checked states from
     * the refresh, block, report and copy flags.
     */
    private fun isCheckableMenuType(menuType: Int): Boolean {
        return menuType == 12
                || menuType == 13
                || menuType == 9
                || menuType == 5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu and listener are kept only in the builder; close a recreated, empty dialog.
        if (savedInstanceState != null) {
            // With showsDialog false, the base class builds no dialog window for the recreated
            // instance before it is dismissed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
        // Registering lets the IM client call onEVIMMessageReceiver for matching messages;
        // onDestroy undoes it.
        EVIMClient.instance.getClient().getReceiverRegistry().register(this)
        // observeForever is not tied to a lifecycle owner, so each count change reaches
        // updateRedPoint directly.
        mUnreadModel.getUnreadCount().observeForever {
            this@MoreActionAnchorDialog.updateRedPoint(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogMoreActionWatcherBinding.inflate(inflater)
        return mViewBinding.root
    }

    @EVIMMessageReceiver(
        monitorFilter = [MessageType.UNKNOWN, MessageType.TEXT, MessageType.SEEK_TEXT, MessageType.IMAGE, MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT, MessageType.VIDEO, MessageType.GIFT, MessageType.LIVE, MessageType.TRANSFER, MessageType.HOOK_UP,
            MessageType.OPEN_RED_ENVELOPE, MessageType.VOICE_ROOM]
    )
    /**
     * Each message of the filtered types only triggers a recount; the new value reaches the red
     * dot through the observer set in onCreate.
     */
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        mUnreadModel.refreshUnreadCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 5)
            adapter = menuAdapter
        }

        // Type 99 options never appear in this grid.
        val datas = anchorMenu?.menuOptions?.filter { it.menuType != 99 }
            ?.toMutableList()
        // Per option: type 10 is removed unless follow is on, and type 8 unless feedback is on.
        // With the title flag on, types 3 and 4 are removed. Otherwise the mute flag keeps at most
        // one of them: when on, 4 goes and 3 stays only if hasVideoPyHash(); when off, 3 goes and
        // 4 stays only if hasVideoPbHash(). Example: title off, mute on and a Py hash present keep
        // type 3 and drop type 4.
        datas?.run {
            val iterator = iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (!builder.isShowFollow() && next.menuType == 10) {
                    iterator.remove()
                }
                if (!builder.isShowFeedback() && next.menuType == 8) {
                    iterator.remove()
                }
                if (builder.isShowTitle() && next.menuType == 3) {
                    iterator.remove()
                } else if (builder.isShowTitle() && next.menuType == 4) {
                    iterator.remove()
                } else {
                    if (builder.isShowMute()) {
                        if (next.menuType == 4) {
                            iterator.remove()
                            continue
                        }
                        if (!AppConfig.hasVideoPyHash()) {
                            if (next.menuType == 3) {
                                iterator.remove()
                            }
                        }
                    } else {
                        if (next.menuType == 3) {
                            iterator.remove()
                            continue
                        }
                        if (!AppConfig.hasVideoPbHash()) {
                            if (next.menuType == 4) {
                                iterator.remove()
                            }
                        }
                    }
                    // Each toggle starts in the state the builder asked for, and the first tap
                    // flips it from there.
                    if (next.menuType == 12) {
                        next.isChecked = builder.isShowReport()
                    }
                    if (next.menuType == 13) {
                        next.isChecked = builder.isShowCopy()
                    }
                    if (next.menuType == 5) {
                        next.isChecked = builder.isShowRefresh()
                    }
                    if (next.menuType == 9) {
                        next.isChecked = builder.isShowBlock()
                    }
                }
            }
        }
        menuAdapter.run {
            setList(datas)
            setOnItemClickListener(this@MoreActionAnchorDialog)
        }
        // Taps on the root's empty area close the sheet.
        mViewBinding.root.setOnClickListener {
            this@MoreActionAnchorDialog.dismiss()
        }
        mViewBinding.liveRoomMoreShareView.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 4)
            val adapter =
                ShareMoreActionListAdapter().apply {
                    // Only type 22 share options are listed, the single type onShareItemClick
                    // handles.
                    setList(anchorMenu?.shareOptions?.filter { it.menuType == 22 }
                        ?.toMutableList())
                    setOnItemClickListener { adapter1, view1, position ->
                        onShareItemClick(
                            this@apply,
                            this@MoreActionAnchorDialog,
                            adapter1,
                            view1,
                            position
                        )
                    }
                }
            setAdapter(adapter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the IM client from calling into this dialog once it is destroyed.
        EVIMClient.instance.getClient().getReceiverRegistry().unregister(this)
    }

    /**
     * Holds the fragment manager and all display flags. Setters that take nullable values turn
     * null into false, or 0 for menuStyle, so callers can pass optional values directly. The
     * dialog reads these flags when its view is created.
     */
    class Builder(private val fragmentManager: FragmentManager?) {
        private var menuStyle: Int = 0
        private var listener: OnMoreActionListener? = null
        private var showTitle: Boolean = false
        private var showCopy: Boolean = false
        /**
         * Copied by the type 22 share option when that option has no url of its own; empty by
         * default.
         */
        private var copyUrl: String = ""
        private var showBlock: Boolean = false
        private var showFollow: Boolean = false

        private var showRefresh: Boolean = false
        private var showReport: Boolean = false
        private var showMute: Boolean = false
        private var showFeedback = false

        fun setShowCopy(b: Boolean?): Builder {
            this.showCopy = b ?: false
            return this
        }

        fun isShowCopy(): Boolean {
            return showCopy
        }

        fun setCopyUrl(copyUrl: String): Builder {
            this.copyUrl = copyUrl
            return this
        }

        fun getCopyUrl(): String {
            return copyUrl
        }

        fun setShowReport(b: Boolean?): Builder {
            this.showReport = b ?: false
            return this
        }

        fun isShowReport(): Boolean {
            return showReport
        }

        fun setShowRefresh(b: Boolean?): Builder {
            this.showRefresh = b ?: false
            return this
        }

        fun isShowRefresh(): Boolean {
            return showRefresh
        }

        fun setShowBlock(showBlock: Boolean): Builder {
            this.showBlock = showBlock
            return this
        }

        fun setShowTitle(b: Boolean?): Builder {
            this.showTitle = b ?: false
            return this
        }

        fun isShowTitle(): Boolean {
            return showTitle
        }

        fun setShowMute(b: Boolean?): Builder {
            this.showMute = b ?: false
            return this
        }

        fun isShowMute(): Boolean {
            return showMute
        }

        fun isShowBlock(): Boolean {
            return showBlock
        }

        fun setListener(listener: OnMoreActionListener): Builder {
            this.listener = listener
            return this
        }

        fun getListener(): OnMoreActionListener? {
            return listener
        }

        fun setMenuStyle(style: Int?): Builder {
            this.menuStyle = style ?: 0
            return this
        }

        fun setShowFollow(showFollow: Boolean): Builder {
            this.showFollow = showFollow
            return this
        }

        fun isShowFollow(): Boolean {
            return showFollow
        }

        fun setShowFeedback(b: Boolean?): Builder {
            this.showFeedback = b ?: false
            return this
        }

        fun isShowFeedback() = showFeedback

        /**
         * Each call makes a new dialog that keeps a reference to this builder, so setter calls
         * made before it is shown still change what it displays.
         */
        fun build(): MoreActionAnchorDialog {
            return MoreActionAnchorDialog(this)
        }

        fun getFragmentManager(): FragmentManager? {
            return fragmentManager
        }
    }
}
