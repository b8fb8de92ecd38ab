/*
 * A bottom-sheet menu is set up entirely through Builder, whose fields onViewCreated reads to set
 * the subtitle and filter the server's watcher menu. It then sets each option's red-point or
 * checked flag and fills a five-column grid. Taps go to the builder's listener and then close the
 * sheet. The builder is the only state the dialog shares with its caller, so every setter must be
 * called before build.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.module.livestudio.databinding.DialogMoreActionWatcherBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.AppResources

/**
 * The watcher's "more" menu: the server's watcher menu ([AppResources.getBottomMenu]). The watch
 * task (29) is listed only when wanted; private letters (1) carry a red point while letters are
 * unread, the watch task while it is unfinished; mute (12) shows the current mute state. A tap goes
 * to the listener and closes the menu.
 */
class MoreActionWatcherDialog private constructor(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {
    /**
     * This is assigned in onCreateView, which the fragment lifecycle runs before onViewCreated
     * reads it.
     */
    private lateinit var binding: DialogMoreActionWatcherBinding
    private val menuAdapter = AnchorMoreActionListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMoreActionWatcherBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvMoreSubtitle.text = builder.subtitle
        // An empty subtitle hides the row instead of leaving a blank line.
        binding.tvMoreSubtitle.isVisible = builder.subtitle.isNotEmpty()
        // A missing menu config gives an empty list. Type 99 is always dropped, and type 29 stays
        // only when showWatchTask is set.
        val options = AppResources.getBottomMenu()?.watcherMenu?.menuOptions.orEmpty()
            .filter { it.menuType != 99 && (it.menuType != 29 || builder.showWatchTask) }
        for (option in options) {
            // These flags are written onto the option objects themselves before they reach the
            // adapter, and types not listed keep whatever flags they arrived with.
            when (option.menuType) {
                // A null unread count counts as 0, so the point shows only for a count of 1 or
                // more.
                1 -> option.isShowRedPoint = (builder.unreadCount ?: 0) > 0
                29 -> option.isShowRedPoint = builder.showWatchTaskRedPoint
                17 -> option.isShowRedPoint = builder.showTaskHint
                12 -> option.isChecked = builder.mute
            }
        }
        menuAdapter.setList(options)
        menuAdapter.setOnItemClickListener { _, _, position ->
            builder.listener?.onActionClick(menuAdapter.getItem(position))
            dismissAllowingStateLoss()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5)
        binding.recyclerView.adapter = menuAdapter
    }

    class Builder(internal val fragmentManager: FragmentManager) {
        internal var unreadCount: Int? = null
        internal var showTaskHint = false
        internal var showWatchTaskRedPoint = false
        internal var showWatchTask = false
        internal var subtitle = ""
        internal var freeGiftEnabled = false
        internal var mute = false
        internal var listener: OnMoreActionClickListener? = null

        fun setUnreadCount(count: Int?) = apply { unreadCount = count }
        fun setShowTaskHint(show: Boolean) = apply { showTaskHint = show }
        fun setShowWatchTaskRedPoint(show: Boolean) = apply { showWatchTaskRedPoint = show }
        fun setShowWatchTask(show: Boolean) = apply { showWatchTask = show }
        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }
        fun setFreeGiftEnabled(enabled: Boolean) = apply { freeGiftEnabled = enabled }
        fun setMute(mute: Boolean) = apply { this.mute = mute }
        fun setOnActionClickListener(listener: OnMoreActionClickListener) = apply { this.listener = listener }
        fun build() = MoreActionWatcherDialog(this)
    }
}
