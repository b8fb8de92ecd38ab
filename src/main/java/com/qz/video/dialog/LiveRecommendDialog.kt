/*
 * A DialogFragment that gets its FragmentManager and callbacks only from Builder.build. A plain
 * constructor leaves them null, so loadRecommend never shows it. The dialog is a platform
 * AlertDialog with a title and a confirm button. Both confirm and cancel (back or a touch outside)
 * pass the dialog to onClose.
 */
package com.qz.video.dialog

import android.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talteren.network.bean.RecommendUserEntity

/** After a call: other anchors to call next. Closing it ends the call screen. */
class LiveRecommendDialog : DialogFragment() {
    private var manager: FragmentManager? = null
    private var onUserClick: ((RecommendUserEntity) -> Unit)? = null
    private var onClose: ((LiveRecommendDialog) -> Unit)? = null
    private var anchorName: String? = null

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(com.rockingzoo.R.string.recommend_anchors)
            .setPositiveButton(com.rockingzoo.R.string.confirm) { _, _ -> onClose?.invoke(this) }
            .create()

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        // Cancelling reports to the same onClose as confirm, so every way out reaches it.
        onClose?.invoke(this)
    }

    /** Shows the recommendations for the anchor just called. */
    fun loadRecommend(anchorName: String?) {
        this.anchorName = anchorName
        // isAdded stops a second show of the same fragment when loadRecommend runs again. The name
        // is stored either way.
        manager?.let { if (!isAdded) show(it, "LiveRecommendDialog") }
    }

    class Builder(private val fm: FragmentManager) {
        private var userClick: ((RecommendUserEntity) -> Unit)? = null
        private var close: ((LiveRecommendDialog) -> Unit)? = null

        fun setOnUserClick(listener: (RecommendUserEntity) -> Unit) = apply { userClick = listener }
        fun setOnClose(listener: (LiveRecommendDialog) -> Unit) = apply { close = listener }
        /**
         * Callbacks never set on the builder stay null and are skipped where they are invoked.
         */
        fun build(): LiveRecommendDialog = LiveRecommendDialog().also {
            it.manager = fm
            it.onUserClick = userClick
            it.onClose = close
        }
    }
}
